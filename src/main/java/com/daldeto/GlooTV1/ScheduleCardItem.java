/*
 * Immutable model for one schedule-row card: either an "add" action card with no schedule, or a
 * card that wraps a schedule JSON object. Each comes from its own factory method, and
 * ScheduleCardPresenter reads the getters to fill the card view.
 */
package com.daldeto.GlooTV1;

import org.json.JSONObject;

final class ScheduleCardItem {

    /**
     * True only when built by addAction(), and in that case schedule is null.
     */
    private final boolean addAction;
    /**
     * Null for add-action cards. The object is kept by reference, so later changes to it are
     * visible through getSchedule.
     */
    private final JSONObject schedule;
    private final String title;
    private final String subtitle;
    private final int iconResId;
    /**
     * Color int that the presenter uses to tint the status dot; it is ignored for add-action
     * cards.
     */
    private final int accentColor;

    private ScheduleCardItem(boolean addAction,
                             JSONObject schedule,
                             String title,
                             String subtitle,
                             int iconResId,
                             int accentColor) {
        this.addAction = addAction;
        this.schedule = schedule;
        this.title = title;
        this.subtitle = subtitle;
        this.iconResId = iconResId;
        this.accentColor = accentColor;
    }

    static ScheduleCardItem addAction(String title, String subtitle, int iconResId, int accentColor) {
        return new ScheduleCardItem(true, null, title, subtitle, iconResId, accentColor);
    }

    static ScheduleCardItem schedule(JSONObject schedule,
                                     String title,
                                     String subtitle,
                                     int iconResId,
                                     int accentColor) {
        return new ScheduleCardItem(false, schedule, title, subtitle, iconResId, accentColor);
    }

    boolean isAddAction() {
        return addAction;
    }

    JSONObject getSchedule() {
        return schedule;
    }

    String getTitle() {
        return title;
    }

    String getSubtitle() {
        return subtitle;
    }

    int getIconResId() {
        return iconResId;
    }

    int getAccentColor() {
        return accentColor;
    }
}
