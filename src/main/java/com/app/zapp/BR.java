/*
 * Integer ids for bindable names, which generated binding code uses to say which value changed.
 * _all (0) stands for every value at once, and each other name has its own id from 1 to 13.
 */
package com.app.zapp;

public class BR {
  public static final int _all = 0;

  public static final int CountryListData = 1;

  public static final int DrawerTopItemValues = 2;

  public static final int Fragment = 3;

  public static final int carditemLayoutList = 4;

  public static final int fragment = 5;

  public static final int industuryRvItemValues = 6;

  public static final int industurytagItem = 7;

  public static final int item = 8;

  public static final int listener = 9;

  public static final int listviewItem = 10;

  public static final int mainCategoryItemValue = 11;

  public static final int orderRvItemNewValues = 12;

  public static final int rowTransactionHistoryItemValues = 13;
}
