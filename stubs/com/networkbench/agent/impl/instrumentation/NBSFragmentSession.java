// Stand-in for the Tingyun APM agent (com.networkbench): fragment lifecycle hooks; nothing is reported here.
package com.networkbench.agent.impl.instrumentation;

public final class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    private NBSFragmentSession() {
    }

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public void fragmentSessionStarted(String name, String className, Object fragment) {
    }

    public void fragmentSessionPause(String name, Object fragment) {
    }

    public static void fragmentOnCreateEnd(String name) {
    }

    public static void fragmentOnCreateViewBegin(Object fragment) {
    }

    public static void fragmentOnCreateViewBegin(Object fragment, Object container) {
    }

    public static void fragmentOnCreateViewBegin(String name, String className, Object container) {
    }

    public static void fragmentOnCreateViewEnd(Object fragment) {
    }

    public static void fragmentOnCreateViewEnd(String name, String className) {
    }

    public static void fragmentStartBegin(Object fragment) {
    }

    public static void fragmentStartEnd(Object fragment) {
    }

    public static void fragmentStartEnd(String name, String className) {
    }

    public static void fragmentResumeBegin(Object fragment) {
    }

    public static void fragmentResumeEnd(Object fragment) {
    }

    public static void fragmentSessionResumeBegin(String name, String className) {
    }

    public static void fragmentSessionResumeEnd(String name, String className) {
    }

    public static void setUserVisibleHint(boolean isVisibleToUser, String name) {
    }
}
