/*
 * Parses the raw XML resource R.raw.appfilter into "package/activity" strings and keeps them in a
 * shared static list. loadAppFilter walks the document with a pull parser and reads the component
 * attribute whenever an item end tag is reached. AppList.loadAppList reads the list through
 * getComponents to leave those apps out, so loadAppFilter has to run first. Parse and I/O errors
 * are printed and sent to Crashlytics instead of being thrown.
 */
package torleria.theme.dusty.util;

import android.content.Context;
import android.content.res.Resources;

import com.crashlytics.android.Crashlytics;

import torleria.theme.dusty.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppFilter {

    /**
     * Shared by every caller and only ever appended to: nothing here clears it, so each further
     * load adds the same entries again.
     */
    public static ArrayList components = new ArrayList();

    public static void loadAppFilter(Context context) {
        XmlPullParserFactory xmlFactoryObject;
        try {
            xmlFactoryObject = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = xmlFactoryObject.newPullParser();

            Resources res = context.getResources();

            InputStream inputStream = res.openRawResource(R.raw.appfilter);

            xmlPullParser.setInput(inputStream, null);

            int event = xmlPullParser.getEventType();
            String component = "";

            // The loop pulls one event at a time until the end of the document and only acts on
            // END_TAG events.
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = xmlPullParser.getName();
                switch (event) {

                    case XmlPullParser.END_TAG:
                        // name is only dereferenced for END_TAG, where the parser supplies a tag
                        // name.
                        if (name.equals("item")) {
                            try {
                                // Turns the stored component attribute into "package/activity"
                                component = xmlPullParser.getAttributeValue(null, "component").split("/")[1];
                                // Only the segment after the first slash is kept, minus its last
                                // character; any further slash-separated segments are dropped by
                                // split.
                                component = component.substring(0, component.length() - 1);
                                String packageName = xmlPullParser.getAttributeValue(null, "component").split("/")[0];
                                // The part before the slash loses its first 14 characters, so
                                // "package/activity" is built from what lies between those trimmed
                                // ends.
                                packageName = packageName.substring(14, packageName.length());
                                component = packageName + "/" + component;
                                // A value with no slash throws ArrayIndexOutOfBoundsException, and
                                // a first part shorter than 14 characters throws
                                // StringIndexOutOfBoundsException; the catch below skips only that
                                // item and parsing goes on.
                                components.add(component);
                            } catch (ArrayIndexOutOfBoundsException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                                Crashlytics.getInstance().core.logException(e);
                            }
                        }
                        break;
                }
                event = xmlPullParser.next();
            }
            inputStream.close();
        } catch (IOException | XmlPullParserException e) {
            // An XML or stream error stops parsing, and entries added before it stay in the list.
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }

    public static ArrayList getComponents() {
        return components;
    }
}
