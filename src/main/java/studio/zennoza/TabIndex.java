package studio.zennoza;

public class TabIndex {
    // The pager's pages, in the tab bar's order
    public static final int userPage = 0;
    public static final int menuPage = 1;
    public static final int vodPage = 2;
    public static final int historyPage = 3;
    public static final int appsPage = 4;
    public static final int settingPage = 5;

    // The stored account state; any value but 0 keeps the content tabs behind the user tab
    public static final String accountStateKey = "accountState";
}
