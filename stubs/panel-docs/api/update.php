{"fields":{
"version_code":{"integerValue":"52"},"force_update":{"booleanValue":false},
"update_link":{"stringValue":"${panel}/files/update.apk"},"update_message":{"stringValue":"A new version is ready."},
"notification_title":{"stringValue":"News"},"notification_description":{"stringValue":"Welcome to the free edition."},
"notification_code":{"integerValue":"3"},"show_notification":{"booleanValue":true}
}}
