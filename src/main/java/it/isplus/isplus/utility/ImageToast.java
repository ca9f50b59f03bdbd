/*
 * Static factories that build a toast from the image-and-text layout, setting the message and the
 * picture before returning it for the caller to show. Messages are parsed with Html.fromHtml, so
 * HTML markup in them is rendered. The message comes either from a string resource id or from a
 * CharSequence. The image is either chosen by the caller through makeText or fixed as a success,
 * alert or error drawable. The layout id goes to the MyToast constructor, and the text and image
 * views are looked up through result.findViewById.
 */
package it.isplus.isplus.utility;

import android.content.Context;
import android.support.v7.content.res.AppCompatResources;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import it.isplus.isplus.R;

public class ImageToast extends MyToast {

    public ImageToast(Context context, int layout, int duration) {
        super(context, layout, duration);
    }

    public static ImageToast makeText(Context context, int resId, int resImgId, int duration) {
        ImageToast result = new ImageToast(context, R.layout.layout_toast_image, duration);

        TextView tv = (TextView) result.findViewById(R.id.text);
        // context.getText can carry resource styling, but toString drops it before Html.fromHtml,
        // so any formatting must be written as HTML inside the string.
        tv.setText(Html.fromHtml(context.getText(resId).toString()));

        ImageView iv = (ImageView) result.findViewById(R.id.image);
        // The caller's image is set directly by resource id, while the fixed variants load their
        // drawable through AppCompatResources.
        iv.setImageResource(resImgId);

        return result;
    }

    public static ImageToast makeSuccessText(Context context, int resId, int duration) {
        ImageToast result = new ImageToast(context, R.layout.layout_toast_image, duration);

        TextView tv = (TextView) result.findViewById(R.id.text);
        tv.setText(Html.fromHtml(context.getText(resId).toString()));

        ImageView iv = (ImageView) result.findViewById(R.id.image);
        iv.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.isplus_ic_ok_green));

        return result;
    }

    public static ImageToast makeAllertText(Context context, int resId, int duration) {
        ImageToast result = new ImageToast(context, R.layout.layout_toast_image, duration);

        TextView tv = (TextView) result.findViewById(R.id.text);
        tv.setText(Html.fromHtml(context.getText(resId).toString()));

        ImageView iv = (ImageView) result.findViewById(R.id.image);
        iv.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.isplus_ic_alert_orange));

        return result;
    }

    public static ImageToast makeErrorText(Context context, int resId, int duration) {
        ImageToast result = new ImageToast(context, R.layout.layout_toast_image, duration);

        TextView tv = (TextView) result.findViewById(R.id.text);
        tv.setText(Html.fromHtml(context.getText(resId).toString()));

        ImageView iv = (ImageView) result.findViewById(R.id.image);
        iv.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.isplus_ic_close_red));

        return result;
    }

    /**
     * Same as the resource-id overload, but it takes the message text directly.
     */
    public static ImageToast makeSuccessText(Context context, CharSequence text, int duration) {
        ImageToast result = new ImageToast(context, R.layout.layout_toast_image, duration);

        TextView tv = (TextView) result.findViewById(R.id.text);
        // toString drops any spans the given CharSequence carries, so only HTML tags in its text
        // affect formatting.
        tv.setText(Html.fromHtml(text.toString()));

        ImageView iv = (ImageView) result.findViewById(R.id.image);
        iv.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.isplus_ic_ok_green));

        return result;
    }

    public static ImageToast makeAllertText(Context context, CharSequence text, int duration) {
        ImageToast result = new ImageToast(context, R.layout.layout_toast_image, duration);

        TextView tv = (TextView) result.findViewById(R.id.text);
        tv.setText(Html.fromHtml(text.toString()));

        ImageView iv = (ImageView) result.findViewById(R.id.image);
        iv.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.isplus_ic_alert_orange));

        return result;
    }

    public static ImageToast makeErrorText(Context context, CharSequence text, int duration) {
        ImageToast result = new ImageToast(context, R.layout.layout_toast_image, duration);

        TextView tv = (TextView) result.findViewById(R.id.text);
        tv.setText(Html.fromHtml(text.toString()));

        ImageView iv = (ImageView) result.findViewById(R.id.image);
        iv.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.isplus_ic_close_red));

        return result;
    }

}
