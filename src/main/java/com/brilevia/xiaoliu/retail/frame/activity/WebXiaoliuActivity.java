package com.brilevia.xiaoliu.retail.frame.activity;

/** Placeholder: written by its issue. */
public class WebXiaoliuActivity extends BaseActivity {
}
