package com.bravirel.creditapply.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.SuperAdapter;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.util.DateUtil;

import java.util.List;

/**
 * One row per linked email: name, card count and last update time, with update and delete taps.
 */
public class AcountManageActivity$AccountManageAdapter extends SuperAdapter<Email> {

    final AcountManageActivity owner;

    Context context2;

    public AcountManageActivity$AccountManageAdapter(AcountManageActivity acountmanageactivity, Context ctx, List list)
    {
        super(ctx, list);
        owner = acountmanageactivity;
        context2 = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        EmailViewHolder holder = null;
        // Child views are inflated and cached only for a new row; recycled rows reuse the holder
        // from their tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.email_item, null);
            holder = new EmailViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.column_textViewName);
            holder.statusView = (TextView)convertView.findViewById(R.id.column_textViewStatus);
            holder.amountView = (TextView)convertView.findViewById(R.id.column_textViewAmount);
            holder.timeView = (TextView)convertView.findViewById(R.id.column_textViewTime);
            holder.logoView = (ImageView)convertView.findViewById(R.id.image_status);
            convertView.setTag(holder);
        } else
        {
            holder = (EmailViewHolder)convertView.getTag();
        }
        Email email = items.get(position);
        if (email != null)
        {
            holder.nameView.setText(email.name);
            // The card count is wrapped in a colored font tag and rendered through Html.fromHtml.
            String str = "<html>\u83B7\u53D6\u5230<font color=\"#ff6666\">" + email.card_count + "</font>\u6761\u4FE1\u7528\u5361\u8D26\u5355</html>";
            holder.statusView.setText(Html.fromHtml(str));
            holder.timeView.setText(DateUtil.formatDate(email.update_time));
            // Listeners are set on every bind because a recycled row may now show a different
            // email.
            holder.amountView.setOnClickListener(new AccountUpdateClickListener(this,email));
            holder.logoView.setOnClickListener(new EmailDeleteListener(this,email));      
        }
        return convertView;
    }
}
