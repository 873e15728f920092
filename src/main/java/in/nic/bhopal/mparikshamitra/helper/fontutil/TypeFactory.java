/*
 * Loads three typefaces from the app assets when constructed and holds them in package-visible
 * fields that HindiTextView reads.
 */
package in.nic.bhopal.mparikshamitra.helper.fontutil;

import android.content.Context;
import android.graphics.Typeface;

public class TypeFactory {
    Typeface aakarLight ;
    Typeface krutiRegular ;
    Typeface surendraTF;
    private String AakarNormal = "fonts/Kalam_Regular.ttf";
    private String KrutiNormal = "fonts/kruti_dev_010.ttf";
    private String SurendraNormal = "fonts/good_times.ttf";

    public TypeFactory(Context mContext) {
        // createFromAsset throws if the named file is absent from the assets.
        surendraTF = Typeface.createFromAsset(mContext.getAssets(), SurendraNormal);
        aakarLight = Typeface.createFromAsset(mContext.getAssets(), AakarNormal);
        krutiRegular = Typeface.createFromAsset(mContext.getAssets(), KrutiNormal);
    }
}
