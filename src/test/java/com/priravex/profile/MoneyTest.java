/*
 * Exercises the withdrawal screens against the test back end. GetMoneyActivity is reached from the
 * mine page, and from it the bank-card form, the account-detail list and the withdrawal-record
 * list are opened as live activities. Tests type, click and press confirm dialogs, then wait for
 * back-end replies before checking the balance, toasts, list rows and the worker record on the
 * server. Phone 13800000000 signs in as w1, who has a balance and a card; 13900000000 signs in as
 * w2, who has no card and no withdrawals.
 */
package com.priravex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.priravex.R;
import com.priravex.mine.view.AccountDetailActivity;
import com.priravex.mine.view.AddBankCardActivity;
import com.priravex.mine.view.GetMoneyActivity;
import com.priravex.mine.view.GetMoneyListActivity;
import com.priravex.order.view.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MoneyTest extends ProfileBase {

    private GetMoneyActivity getMoney(String phone) {
        final GetMoneyActivity g = open(mine(phone), R.id.txt_get_money);
        // Waiting for the currency sign keeps callers from reading the balance before it is
        // filled.
        waitFor(() -> text(g, R.id.txt_yue).startsWith("￥"));
        return g;
    }

    /** Presses the confirm dialog's second button (确定). */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void withdrawTheWholeBalance() {
        final GetMoneyActivity g = getMoney("13800000000");
        assertEquals("￥235.50", text(g, R.id.txt_yue));
        assertEquals("招商银行( 783)", text(g, R.id.txt_bank_label));
        click(g, R.id.btn_commit);
        assertEquals("您要提现235.50元吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        waitFor(() -> "￥0.00".equals(text(g, R.id.txt_yue)));
        assertEquals("提现提交成功,可前往申请记录中查看提现状态", toast());
        // With the balance now 0.00, a second submit is refused with a toast.
        click(g, R.id.btn_commit);
        assertEquals("余额不足,不能提现", toast());
    }

    @Test
    public void deletedCardIsAskedFor() {
        final GetMoneyActivity g = getMoney("13800000000");
        click(g, R.id.txt_del_bank);
        waitFor(() -> "已删除银行卡".equals(toast()));
        assertEquals(View.VISIBLE, g.findViewById(R.id.ll_add_bank).getVisibility());
        // The deletion reached the server, which now stores the card number as an empty string.
        assertEquals("", server.worker("w1").get("bankCardNo"));
        click(g, R.id.btn_commit);
        assertEquals("请添加提现银行卡", toast());
    }

    @Test
    public void addBankCardAfterScan() {
        GetMoneyActivity g = getMoney("13900000000");
        assertEquals(View.VISIBLE, g.findViewById(R.id.ll_add_bank).getVisibility());
        final AddBankCardActivity a = open(g, R.id.img_add_bank_card);
        type(a, R.id.edt_bank_card_no, "1234");
        click(a, R.id.img_camera);
        // Answering the camera request hands back a photo, after which both the typed digits and
        // the bank name are found empty.
        answer(a);
        assertEquals("", text(a, R.id.edt_bank_card_no));
        assertEquals("", text(a, R.id.edt_bank_name));
        // A full card number typed with spaces fills in the bank name by itself, and it is saved
        // to the server with the spaces removed.
        type(a, R.id.edt_bank_card_no, "6225 8801 2345 6783");
        assertEquals("招商银行", text(a, R.id.edt_bank_name));
        type(a, R.id.edt_name, "李师傅");
        type(a, R.id.edt_bank_address, "天河支行");
        click(a, R.id.btn_commit);
        confirm();
        waitFor(() -> a.isFinishing());
        assertEquals("更新银行卡资料成功", toast());
        assertEquals("6225880123456783", server.worker("w2").get("bankCardNo"));
        assertEquals("天河支行", server.worker("w2").get("bankBranch"));
    }

    @Test
    public void bankCardChecksInOrder() {
        AddBankCardActivity a = open(getMoney("13900000000"), R.id.img_add_bank_card);
        // Each message is the first check that fails, so the fields are filled one at a time in
        // the code's order.
        submit(a, "银行卡号不能为空");
        // These two card numbers differ only in their last digit; the first is refused as
        // incorrect and the second passes.
        type(a, R.id.edt_bank_card_no, "4111111111111112");
        submit(a, "银行卡号不正确");
        type(a, R.id.edt_bank_card_no, "4111111111111111");
        submit(a, "姓名不能为空");
        type(a, R.id.edt_name, "李师傅");
        submit(a, "银行名不能为空");
        type(a, R.id.edt_bank_name, "招商银行");
        submit(a, "开户行不能为空");
    }

    private static void submit(Activity a, String message) {
        click(a, R.id.btn_commit);
        confirm();
        assertEquals(message, toast());
        // A failed check must leave the form open; only a successful save finishes it.
        assertFalse(a.isFinishing());
    }

    @Test
    public void accountDetailPagesOpensOrdersAndTakesAppeals() {
        final AccountDetailActivity d = open(getMoney("13800000000"), R.id.txt_right);
        waitFor(() -> rows(d) == 5 && text(d, R.id.txt_cashAmount).length() > 0);
        assertEquals("待核算:200.00元", text(d, R.id.txt_waitAccountAmount));
        assertEquals("已提现:295.00元", text(d, R.id.txt_cashAmount));
        // Pulling up by 600 px appends the next page, taking the list from 5 to 8 rows. Pulling
        // down reloads the first page and replaces the list, so it goes back to 5.
        pull(d, -600);
        waitFor(() -> rows(d) == 8);
        pull(d, 600);
        waitFor(() -> rows(d) == 5);

        row(d, 0, R.id.rl_content).performClick();
        // Tapping a row opens the order detail with that row's repair order id and its status
        // under the key stutas.
        Intent detail = nextStarted(d);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ro191", detail.getStringExtra("repairOrderId"));
        assertEquals(2, detail.getIntExtra("stutas", 0));

        assertEquals(View.VISIBLE, row(d, 2, R.id.btn_appeal).getVisibility());
        // Once the server accepts the appeal, the list reloads its first page, and row 2 then
        // shows the appealing state and hides its button.
        appeal(d, 2, "材料费未计入");
        waitFor(() -> "申诉已提交".equals(toast()));
        waitFor(() -> rows(d) == 5 && "申诉中".equals(text(row(d, 2, R.id.txt_appeal))));
        assertEquals(View.GONE, row(d, 2, R.id.btn_appeal).getVisibility());
    }

    /** An empty reason is refused by the server; its message closes the loading dialog (slip mended). */
    @Test
    public void emptyAppealIsRefusedAndLoadingCloses() {
        final AccountDetailActivity d = open(getMoney("13800000000"), R.id.txt_right);
        waitFor(() -> rows(d) == 5);
        appeal(d, 2, "");
        waitFor(() -> "请输入申诉理由".equals(toast()));
        // The latest dialog is the loading dialog shown while the appeal was sent; it must be
        // closed after the refusal.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        assertFalse(d.isFinishing());
    }

    /** A load-more that fails (back end unreachable) is asked for again by the next pull-up. */
    @Test
    public void failedLoadMoreIsAskedForAgain() throws Exception {
        final AccountDetailActivity d = open(getMoney("13800000000"), R.id.txt_right);
        waitFor(() -> rows(d) == 5);
        // With the back end unreachable the load-more fails; the loading dialog closing marks the
        // end of that attempt.
        server.setUnavailable(true);
        pull(d, -600);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.setUnavailable(false);
        // The next pull-up must ask for the same page again and reach 8 rows, so the failed page
        // was not counted as loaded.
        pull(d, -600);
        waitFor(() -> rows(d) == 8);
    }

    private static void appeal(AccountDetailActivity d, int position, String reason) {
        // Opens the row's appeal input dialog, types the reason and confirms. It doesn't wait, so
        // callers wait for the toast or list state they expect.
        row(d, position, R.id.btn_appeal).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_input)).setText(reason);
        input.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void withdrawalRecordsPage() {
        final GetMoneyActivity g = getMoney("13800000000");
        final GetMoneyListActivity l = open(g, R.id.btn_get_money_list);
        // Rows come newest first: row 0 is a rejected request with its reason, and row 1 is an
        // earlier withdrawal of 295.00.
        waitFor(() -> rows(l) == 2);
        assertEquals("申请单号:TXc2", text(row(l, 0, R.id.txt_order)));
        assertEquals("审核驳回", text(row(l, 0, R.id.txt_status)));
        assertEquals("驳回理由:银行卡信息有误", text(row(l, 0, R.id.txt_msg)));
        assertEquals("提现金额:295.00元", text(row(l, 1, R.id.txt_get_money)));
        // The withdrawal screen is still alive behind the list, so a withdrawal is made there and
        // the list is then refreshed by pulling down.
        click(g, R.id.btn_commit);
        confirm();
        waitFor(() -> "￥0.00".equals(text(g, R.id.txt_yue)));
        pull(l, 600);
        waitFor(() -> rows(l) == 3);
        assertEquals("受理中", text(row(l, 0, R.id.txt_status)));
        assertEquals("提现金额:235.50元", text(row(l, 0, R.id.txt_get_money)));
        // Pulling up finds no further page, so the count stays at 3.
        pull(l, -600);
        waitFor(() -> true);
        assertEquals(3, rows(l));
    }

    @Test
    public void noWithdrawalRecordsShowsEmptyView() {
        final GetMoneyListActivity l = open(getMoney("13900000000"), R.id.btn_get_money_list);
        // w2 has no records, so the empty view replaces the refresh layout and the adapter holds
        // no rows.
        waitFor(() -> l.findViewById(R.id.linear_emptity).getVisibility() == View.VISIBLE);
        assertEquals("您暂时还没有提现记录哦~", text(l, R.id.txt_empty_content));
        assertEquals(View.GONE, l.findViewById(R.id.refresh_view).getVisibility());
        assertEquals(0, rows(l));
    }
}
