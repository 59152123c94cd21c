package core;

import com.evrevan.player.rebrands.commonClasses.CommonMethods;

import java.text.ParseException;

public class ExpiryDate {
    public final long millis;

    public ExpiryDate(String text) throws ParseException {
        millis = CommonMethods.dateFormat.parse(text).getTime();
    }
}
