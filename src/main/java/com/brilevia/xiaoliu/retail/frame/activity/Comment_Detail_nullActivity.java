package com.brilevia.xiaoliu.retail.frame.activity;

/** Placeholder: written by its issue. */
public class Comment_Detail_nullActivity extends BaseActivity {
}
