/*
 * Immutable model for a settings row. The shorter constructors chain into the six-argument one
 * with the defaults action=false, iconResId=0 and multiLine=false.
 */
package com.daldeto.GlooTV1;

public class SettingsItem {
    private final String title;
    private final int accentColor;
    private final String value;
    /**
     * In SettingsItemPresenter, an action row is focusable and clickable and shows its status dot.
     */
    private final boolean action;
    /**
     * 0 means no icon, and SettingsItemPresenter then hides the icon view.
     */
    private final int iconResId;
    private final boolean multiLine;

    public SettingsItem(String title, int accentColor, String value) {
        this(title, accentColor, value, false, 0, false);
    }

    public SettingsItem(String title, int accentColor, String value, boolean action) {
        this(title, accentColor, value, action, 0, false);
    }

    public SettingsItem(String title, int accentColor, String value, boolean action, int iconResId) {
        this(title, accentColor, value, action, iconResId, false);
    }

    public SettingsItem(String title, int accentColor, String value, boolean action, int iconResId, boolean multiLine) {
        this.title = title;
        this.accentColor = accentColor;
        this.value = value;
        this.action = action;
        this.iconResId = iconResId;
        this.multiLine = multiLine;
    }

    public String getTitle() {
        return title;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public String getValue() {
        return value;
    }

    public boolean isAction() {
        return action;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isMultiLine() {
        return multiLine;
    }
}
