/*
 * Inflates one contact row and fills it with a checkbox state, a decoded contact picture and the
 * contact's name. The detail arrow's visibility is fixed at construction, while its click handler
 * is supplied afterwards through setNextListener. The adapter calls bind on every rebinding of a
 * recycled row, so each bind must fully overwrite the previous contact's state, including the
 * picture.
 */
package it.isplus.isplus.ecommerce.contacts.contacts_list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlob;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGMovimento;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ContactGetDefault;

public class CGContattiViewHolder extends RecyclerView.ViewHolder {

    private ContactGetDefault contactGetDefault;

    private CheckBox checkBox;
    private ImageView contactImage;
    private TextView contactName;
    private View arrow;

    public CGContattiViewHolder(ContactGetDefault contactGetDefault, ViewGroup parent, boolean showDetail) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommerce_contact_item, parent, false));

        this.contactGetDefault = contactGetDefault;

        checkBox = (CheckBox) itemView.findViewById(R.id.ecommerce_contact_item_checkbox);
        contactImage = (ImageView) itemView.findViewById(R.id.ecommerce_contact_item_image);
        contactName = (TextView) itemView.findViewById(R.id.ecommerce_contact_item_name);
        arrow = itemView.findViewById(R.id.ecommerce_cart_item_next);

        // With GONE the arrow takes no layout space, and the adapter then never sets a click
        // listener on it.
        arrow.setVisibility(showDetail ? View.VISIBLE : View.GONE);
    }

    public void bind(CGContatto contatto, boolean isChecked, CompoundButton.OnCheckedChangeListener listener) {

        // setChecked fires whatever listener is attached, so it is removed first; otherwise
        // rebinding a recycled row would call the previous row's listener and change the adapter's
        // selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isChecked);
        // The new listener is attached only after the state is set, so it reports only changes the
        // user makes.
        checkBox.setOnCheckedChangeListener(listener);

        setContactImage(contactImage, contatto.getImage());
        contactName.setText(contatto.getNome());
    }

    public void setNextListener(View.OnClickListener listener) {
        arrow.setOnClickListener(listener);
    }

    private String getPriceFormat(Context context, CGMovimento movimento) {
        String currency = context.getString(R.string.ecommerce_defaults_pre_currency);
        if (!TextUtils.isEmpty(currency)) {
            currency += " ";
        }
        String par = movimento.getDati().get("unita_ordinabile") != null ? "/" + movimento.getUnita() : "";
        String decimalPrice = movimento.getDati().getString("decimal_price");
        if (TextUtils.isEmpty(decimalPrice)) {
            decimalPrice = "2";
        }
        return currency + "%." + decimalPrice + "f" + par;
    }

    private void setContactImage(ImageView contactImage, CXRDataBlob blob) {
        // With no blob or no bytes the image is cleared, so a recycled row does not keep the
        // previous contact's picture.
        if (blob != null) {
            setContactImage(contactImage, blob.getContent());
        } else {
            contactImage.setImageDrawable(null);
        }
    }

    private void setContactImage(ImageView contactImage, byte[] data) {
        if (data != null) {
            // decodeByteArray returns null when the bytes are not a decodable image, in which case
            // the drawable built from it draws nothing.
            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            contactImage.setImageDrawable(new BitmapDrawable(contactImage.getContext().getResources(), bmp));
            // CENTER_CROP fills the whole view, cropping the edges of pictures whose aspect ratio
            // differs from the view's.
            contactImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            contactImage.setImageDrawable(null);
        }
    }

}
