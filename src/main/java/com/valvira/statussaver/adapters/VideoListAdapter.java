/*
 * Shows a list of MediaItem files as cards in a RecyclerView, each with a thumbnail or type icon,
 * a shortened name, a date and a file size. Videos get Glide thumbnails and images get Picasso
 * ones, while audio and PDF files get fixed drawables. Every bound card receives a tap listener
 * that opens the file and two menu listeners, one for the button and one for a long press. These
 * listeners share this adapter's activity, items list and currentFile field, so a delete from
 * either menu shrinks this list directly.
 */
package com.valvira.statussaver.adapters;

import android.app.Activity;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvira.statussaver.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import utils.FileUtils;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    /**
     * Names longer than this many characters are cut to exactly this length when shown.
     */
    int maxNameLength = 20;
    /**
     * Overwritten on every bind and by the menu listeners' delete action, so it holds only the
     * last file touched.
     */
    File currentFile;
    Long fileSize;
    ArrayList<MediaItem> items;
    Activity activity;
    private int[] menuAndCardIds = {R.id.menu, R.id.card_view};
    public VideoListAdapter(Activity activity, ArrayList<MediaItem> items) {
         this.items = items;
        this.activity = activity;

    }

    /**
     * Treats the timestamp as seconds and scales it to milliseconds, so 1,500 becomes 1,500,000
     * ms. The result is rendered as a two-digit day and an abbreviated month in the default time
     * zone.
     */
    private String formatDate(long timestamp) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(timestamp * 1000L);
        return DateFormat.format("dd MMM", cal).toString();

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_videos_view, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        MediaItem item = items.get(position);
        currentFile = new File(item.getPath());
        // A recycled card may still show the badge of the gif it showed before.
        holder.gifIcon.setVisibility(View.GONE);
        // A directory gets no text, thumbnail or listener, and a recycled card is cleared of the
        // file it showed before.
        if(! currentFile.isDirectory()){
            // Videos show the play badge and a Glide thumbnail, with the placeholder drawable
            // shown until the frame loads.
            if (FileUtils.isVideo(item.getPath())) {
                holder.playIcon.setVisibility(View.VISIBLE);
                try {
                    Glide.with(activity).load(currentFile).placeholder(R.drawable.thunbails).into(holder.thumbnail);
                } catch (Exception e) {
                    e.getStackTrace();
                }
            } else {

                if (FileUtils.isAudio(item.getPath())) {
                    holder.playIcon.setVisibility(View.GONE);
                    holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.music));
                } else if (FileUtils.isImage(item.getPath())) {
                    holder.playIcon.setVisibility(View.GONE);
                    // The path is lowercased first, so a name such as "clip.GIF" also gets the gif
                    // badge.
                    if(item.getPath().toLowerCase().endsWith(".gif")) {
                        holder.gifIcon.setVisibility(View.VISIBLE);
                    }
                    Picasso.get().load(currentFile).into(holder.thumbnail);
                } else if (FileUtils.isPdf(item.getPath())) {
                    holder.playIcon.setVisibility(View.GONE);
                    holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pdf));
                }
            }
            // Long names are cut to maxNameLength, shorter ones lose their extension
            holder.title.setText(item.getName().length()>maxNameLength?item.getName().substring(0,maxNameLength):item.getName().lastIndexOf(".")<0?item.getName():item.getName().substring(0,item.getName().lastIndexOf(".")));
            // Date and size each sit in their own try, so a failure in one still lets the other
            // and the listeners be set.
            try {
                holder.lastModified.setText(formatDate(item.getLastModified()));
            } catch (Exception e) {
                e.getStackTrace();
            }
            try {
                // length() returns 0 for a missing file, which is then formatted as a zero size.
                fileSize = currentFile.length();
                holder.size.setText(Formatter.formatShortFileSize(activity, fileSize));
            } catch (Exception e) {
                e.getStackTrace();
            }
            // Each listener captures the position at bind time, and the menu actions use it as the
            // index to remove after a delete.
            holder.menuButton.setOnClickListener(new PopupMenuClickListener(this,holder,item,position));
            holder.cardView.setOnClickListener(new FileClickListener(this,item));
            holder.cardView.setOnLongClickListener(new PopupMenuLongClickListener(this,holder,item,position));
        } else {
            // Pending Glide and Picasso loads are cancelled, so a request started for this card's
            // earlier file cannot land on it after it is cleared.
            Glide.with(activity).clear(holder.thumbnail);
            Picasso.get().cancelRequest(holder.thumbnail);
            holder.thumbnail.setImageDrawable(null);
            holder.playIcon.setVisibility(View.GONE);
            holder.title.setText(null);
            holder.lastModified.setText(null);
            holder.size.setText(null);
            holder.menuButton.setOnClickListener(null);
            holder.cardView.setOnClickListener(null);
            holder.cardView.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the views of one my_videos_view card, looked up once by id; the menu listeners use
     * menuButton and cardView as popup anchors.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder  {
        ImageButton menuButton;
        private ImageView thumbnail ,playIcon, gifIcon;
        private TextView size, title, lastModified;
        CardView cardView;

        VideoViewHolder(View itemView)
        {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            playIcon=itemView.findViewById(R.id.iconplayer);
            gifIcon=itemView.findViewById(R.id.iconplayergif);
            title =  itemView.findViewById(R.id.title);
            size =  itemView.findViewById(R.id.size);
            lastModified =  itemView.findViewById(R.id.lastmodifed);

            menuButton =  itemView.findViewById(R.id.menu);
            cardView= itemView.findViewById(R.id.card_view);
        }
    }
}
