/*
 * Shows one photo from a list passed in the arguments, chosen by the position argument, with an
 * "n/total" counter. The media type picks the image source: 0 loads a drawable resource id, 1
 * loads a remote URL under the agent id, 2 loads a local file, and -1 only logs. Tapping the image
 * opens ShowImageActivity with the whole list, the position and the agent id.
 */
package com.zennevex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.ShowImageActivity;
import com.zennevex.agent.bean.PhotoMedia;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单条存储媒体图片展示类。
 */
public class HouseFragment extends Fragment {
    private List<PhotoMedia> photoList;
    private int position;
    private String roomName;
    private String agentId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoList = new ArrayList<>();
        // The arguments must hold the list and a position inside it, because onCreateView calls
        // photoList.get(position).
        photoList = (List<PhotoMedia>) getArguments().getSerializable("key_unit_photo_list");
        agentId = getArguments().getString("key_agent_id");
        position = getArguments().getInt("key_unit_photo_position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_house_image, container, false);
        ImageView ivFragment = (ImageView) rootView.findViewById(R.id.img_fragment);
        TextView tvNumber = (TextView) rootView.findViewById(R.id.tv_number);
        TextView tvRoom = (TextView) rootView.findViewById(R.id.tv_room);
        ivFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ShowImageActivity.class);
                intent.putExtra("key_media_list", (Serializable) photoList);
                intent.putExtra("key_unit_photo_position", position);
                intent.putExtra("key_agent_id", agentId);
                startActivity(intent);
            }
        });

        PhotoMedia photoMedia = photoList.get(position);
        // Types with no case here leave the image view empty.
        switch (photoMedia.getType()) {
            case -1:
                Logger.e("无房源类型");
                break;
            case 0:
                Glide.with(this)
                        .load(Integer.valueOf(photoMedia.getResId()))
                        .centerCrop()
                        .dontAnimate()
                        .into(ivFragment);
                break;
            case 1:

                String url = photoMedia.getUrl();
                // Drops everything from the first '#', so "a.jpg#2" becomes "a.jpg".
                if (url.contains("#")) {
                    url = url.split("#")[0];
                }
                // The remote path is the base URL, then the agent id, a separator and the file
                // name. Without a non-empty agent id nothing is loaded and the view stays blank.
                if (agentId != null && !agentId.isEmpty()) {
                    Glide.with(getContext())
                            .load("http://photos.example/" + agentId + File.separator + url)
                            .centerCrop()
                            .into(ivFragment);
                }
                break;
            case 2:
                Glide.with(this)
                        .load(new File(photoMedia.getUrl()))
                        .centerCrop()
                        .dontAnimate()
                        .into(ivFragment);
                break;
        }
        // Shows a one-based index: position 0 in a list of 5 shows "1/5".
        tvNumber.setText((position + 1) + "/" + photoList.size());
        if (roomName != null) {
            tvRoom.setText(roomName);
        }
        return rootView;
    }
}
