// Stand-in for GDT's ad action SDK (an outside ad tracker, not rebuilt): the action names used.
package com.qq.gdt.action;

public class ActionType {
    public static final String START_APP = "START_APP";
}
