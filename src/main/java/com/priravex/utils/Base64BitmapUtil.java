/*
 * Converts a bitmap to a single-line Base64 string of its JPEG encoding at quality 50, and decodes
 * Base64 strings back into bitmaps.
 */
package com.priravex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Base64 和 bitmap之间的相互转换
 */
public class Base64BitmapUtil {

 /*bitmap转String*/
 public  static String  bitmapToString(Bitmap bitmap){
  //将Bitmap转换成字符串
  String  string=null;
  ByteArrayOutputStream bStream=new ByteArrayOutputStream();
  // JPEG at quality 50 is lossy, so a round trip through base64ToBitmap does not give back the
  // original pixels.
  bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bStream);
  byte[ ] bytes=bStream.toByteArray();
  string= Base64.encodeToString(bytes,Base64.NO_WRAP);
  return string;
 }

 /*String转bitmap*/
 public static Bitmap base64ToBitmap(String str){
   byte [ ] bitmapArray;
  bitmapArray=Base64.decode(str,Base64.DEFAULT);
  // decodeByteArray returns null when the bytes are not a decodable image.
  Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
  return  bitmap;
 }
 public static Bitmap base64ToBitmap2(String base64Data) {
     byte[] bytes = Base64.decode(base64Data, Base64.NO_WRAP);
     return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
 }
}
