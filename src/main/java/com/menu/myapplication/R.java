package com.menu.myapplication;

public final class R {
public static final class style {
public static int MyDialogTheme = 0x7f12014d;
private style() {}
}
}
