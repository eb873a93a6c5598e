/*
 * Turns each Contact into a list row by filling the item_contact layout with its name, number and
 * picture. Rows that the list hands back for reuse are refilled instead of inflated again.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualelia.ronaldovideocall.R;

import java.util.ArrayList;

import model.Contact;

/**
 * The call list's rows: name, number and picture of each contact.
 */
public class ContactAdapter extends ArrayAdapter<Contact> {
    public ContactAdapter(Context context, ArrayList<Contact> contacts) {
        super(context, R.layout.item_contact, contacts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one. Inflating with the parent but
        // attachToRoot false takes the layout params from the parent without adding the row to it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_contact, parent, false);
        Contact contact = getItem(position);
        ((TextView) row.findViewById(R.id.tv_name)).setText(contact.name);
        ((TextView) row.findViewById(R.id.tv_number)).setText(contact.number);
        ImageView photo = (ImageView) row.findViewById(R.id.iv_photo);
        // The built-in contacts hold a drawable id as text, saved ones the picked image's URI.
        if (TextUtils.isDigitsOnly(contact.imagePath)) {
            // For example an imagePath of "12345" is read as int 12345 and loaded as that drawable
            // resource.
            photo.setImageResource(Integer.parseInt(contact.imagePath));
        } else {
            // Any text containing a non-digit, such as a content URI from the picker, is loaded
            // through the view's own URI handling.
            photo.setImageURI(Uri.parse(contact.imagePath));
        }
        return row;
    }
}
