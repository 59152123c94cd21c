package com.evrevan.player.rebrands.models.gson;

import java.util.List;

public class RebrandedAppInfoModel {
    public Fields fields;

    public static class Values {
        public String stringValue;
        public String integerValue;
        public boolean booleanValue;
        public ArrayValue arrayValue;
    }

    public static class ArrayValue {
        public List<Values> values;
    }

    public static class Fields {
        public Values menu_text_ad, run_status, status_message, is_active_code_login, active_code_api_field,
                main_subscription_expire_time, portals, version_code, update_link, update_message, force_update,
                show_contact_info, developer_info;
    }
}
