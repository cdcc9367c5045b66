/*
 * Starts outward actions from a given Context: opening store and link pages in a viewer, sharing
 * text through a chooser, and copying text to the clipboard. Every method uses the Context passed
 * to the constructor, so it must be able to start activities; shareApp first checks connectivity
 * and builds its message around the R.string.urlShorter link that openShortUrl also opens.
 */
package com.ac.englishtomalayalamtranslator.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ac.englishtomalayalamtranslator.R;

public class ShareHelper
{


    Context context;

    public ShareHelper(Context context)
    {

        this.context=context;

    }

    public void openOtherDeveloperPage()
    {

        Intent open_browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
        context.startActivity(open_browser);

    }
    public void openDeveloperPage()
    {
        Intent open_browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        context.startActivity(open_browser);

    }

    public void openShortUrl()
    {

        // The address comes from a string resource, so it can change without code edits.
        Intent open_browser = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.urlShorter)));
        context.startActivity(open_browser);

    }


    /**
     * The chooser asks the user to pick a target app each time, even when a default is set.
     */
    public void shareFact(String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(share, "Share To.."));
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is stored under the label "text"; the toast confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

    public void shareApp() {
        // Without a network the share sheet is not opened and a long toast is shown instead.
        if(AssetUtils.isNetworkAvailable(context)) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // These flags sit on the inner share intent handed to the chosen app, not on the
            // chooser intent that is started.
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_TEXT, "Hey Guys, I Recommanded This Offline Dictionary and Online Translator Both in one. It's Have Lot's Of Word Collection -\n " +
                    "=>  Share Words \n " +
                    "=>  Copy Words \n "
                    + "=>  Translate text, word or sentence \n "
                    + Uri.parse(context.getString(R.string.urlShorter)).toString());

            share.putExtra(Intent.EXTRA_SUBJECT, "English to Malyalam Translator");
            context.startActivity(Intent.createChooser(share, "Share To.."));

        }else
        {
            Toast.makeText(context,"No netowk Connection",Toast.LENGTH_LONG).show();
        }
    }


}
