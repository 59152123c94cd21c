package com.evrevan.player.rebrands.models.gson;

public class InitFetchModel {
    public Fields fields;

    public static class Fields {
        public RebrandedAppInfoModel.Values version_code, force_update, update_link, update_message, notification_title,
                notification_description, notification_code, show_notification;
    }
}
