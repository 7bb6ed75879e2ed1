/*
 * Empty data holder, so the detail list only uses its instances to count rows.
 */
package com.priravex.myWallet.bean;

public class MyWalletDetailData {
}
