package com.brilevia.xiaoliu.retail.frame.activity;

/** Placeholder: written by its issue. */
public class WebNullActivity extends BaseActivity {
}
