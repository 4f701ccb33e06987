/*
 * Shows the blacklist as a list of avatars and names, and lets a long press remove a user from it.
 * When the view is created, the Rong client is asked for the blacklisted ids. Each non-empty id is
 * resolved through the user info loader taken from the host ConversationActivity, and each answer
 * appends one row. While the list is empty the adapter shows a single placeholder row, so the
 * first add and the last removal change row 0 instead of inserting or removing it. Removal goes
 * through the RongIMDelegate singleton and, on success, drops the row from the shared
 * blacklistUsers list.
 */
package com.zennevex.imdelegate.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.R;
import com.zennevex.imdelegate.UserInfoCache;
import com.zennevex.imdelegate.UserInfoSource;
import com.zennevex.imdelegate.activity.bottomdialog.BottomPushDialog;
import com.zennevex.imdelegate.conversation.RongIMDelegate;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * L is the loaded user type, which wraps a UserInfo. S is only passed on as a type argument of
 * UserInfoCache.
 */
public class BlackListFragment<L extends UserInfoSource, S> extends Fragment {

    /**
     * Set in onCreate to the RongIMDelegate singleton and used only when a user is removed from
     * the blacklist.
     */
    private ImDelegate blacklistOperator;
    /**
     * The rows in display order. It is recreated empty in onCreateView and shared by the adapter
     * and both callbacks, all of which index it by adapter position.
     */
    private List<UserInfo> blacklistUsers;
    private RecyclerView recyclerView;
    /**
     * Set only in onAttach, so it stays null unless the host activity is a ConversationActivity.
     */
    private UserInfoCache<L, S> userInfoLoader;
    /**
     * Created once in onViewCreated with an empty text. Every error path reuses it and only swaps
     * its text before showing it.
     */
    private Toast toast;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blacklistOperator = RongIMDelegate.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConversationActivity) {
            // Each attach gets a loader from the host through its createUserInfoLoader factory.
            userInfoLoader = ((ConversationActivity) context).createUserInfoLoader();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resetting the list here means a recreated view starts empty and is refilled by the
        // blacklist request in onViewCreated.
        this.blacklistUsers = new ArrayList<>();
        // The RecyclerView is built in code and is the whole fragment view, so no layout file is
        // inflated for the fragment itself.
        this.recyclerView = new RecyclerView(inflater.getContext());
        this.recyclerView.setBackgroundColor(Color.WHITE);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        this.recyclerView.setAdapter(new BlackListAdapter());
        return this.recyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The answer arrives in BlacklistLoadCallback, which resolves each user and appends rows
        // one by one.
        RongIM.getInstance().getBlacklist(new BlacklistLoadCallback());
        this.toast = Toast.makeText(getContext().getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    private static class BlackListViewHolder extends RecyclerView.ViewHolder {

        AsyncImageView avatarView;
        TextView nameView;

        private BlackListViewHolder(View itemView) {
            super(itemView);
            this.avatarView = (AsyncImageView) itemView.findViewById(R.id.aiv_black_avatar);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_black_name);
        }
    }

    /**
     * Renders one row per blacklisted user, or a single placeholder row while the list is empty.
     * The view type returned by getItemViewType is itself a layout resource id, so
     * createItemHolder inflates it directly.
     */
    private class BlackListAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((BlackListViewHolder) holder, position);
        }

        public BlackListViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new BlackListViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }

        public void bindItemHolder(final BlackListViewHolder holder, int position) {
            // With an empty list the only row is the placeholder at position 0, so nothing is
            // bound and the list is never indexed.
            if (!blacklistUsers.isEmpty()) {
                final UserInfo user = blacklistUsers.get(position);
                Uri portraitUri = user.getPortraitUri();
                if (portraitUri != null) {
                    holder.avatarView.setAvatar(portraitUri);
                }
                holder.nameView.setText(user.getName());

                // A new listener on each bind ties the long press to this row's current user, so a
                // recycled holder acts on the user it now shows.
                holder.itemView.setOnLongClickListener(new BlackUserActions(user));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with no users this returns the empty layout id and getItemCount reports 1.
            // With three users it returns the row layout id for positions 0 to 2.
            return blacklistUsers == null || blacklistUsers.isEmpty() ? R.layout.item_black_list_empty: R.layout.item_black_list;
        }

        @Override
        public int getItemCount() {
            return blacklistUsers == null || blacklistUsers.isEmpty() ? 1 : blacklistUsers.size();
        }
    }


    /**
     * Serves two stages in turn. As the blacklist callback it receives the ids, and as the user
     * info callback it receives each resolved user. The two onSuccess methods are told apart by
     * their parameters.
     */
    private class BlacklistLoadCallback extends RongIMClient.GetBlacklistCallback implements UserInfoCache.UserInfoCallback<L> {

        @Override
        public void onSuccess(String[] userIds) {
            requestUserInfos(userIds);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            toast.setText("操作失败：" + errorCode.getValue());
            toast.show();
        }

        @Override
        public void onError(int status, String msg) {
            toast.setText("操作失败：" + status);
            toast.show();
        }

        @Override
        public void onSuccess(String id, L userInfo) {
            // The index is read before add, so it is the position of the appended row. Only that
            // row is announced, as a change of the placeholder row when it is the first.
            int pos = blacklistUsers.size();
            blacklistUsers.add(userInfo.userInfo());
            if (pos == 0) {
                // The placeholder row becomes the first user's row.
                recyclerView.getAdapter().notifyItemChanged(0);
            } else {
                recyclerView.getAdapter().notifyItemInserted(pos);
            }
        }

        public void requestUserInfos(String[] userIds) {
            // Null or empty ids are skipped. Each remaining id reports back through
            // onSuccess(id, userInfo) on its own.
            if (userIds != null) {
                for (String id : userIds) {
                    if (!TextUtils.isEmpty(id)) {
                        userInfoLoader.requestUserInfo(id, this);
                    }
                }
            }
        }
    }

    /**
     * One instance per bound row, acting for that row's user in three steps: the long press opens
     * the dialog, the dialog option starts the removal, and the delegate's result updates the list
     * or shows an error.
     */
    private class BlackUserActions implements View.OnLongClickListener, BottomPushDialog.ItemClickListener, ImDelegate.Callback {

        private UserInfo user;

        private BlackUserActions(@NonNull UserInfo user) {
            this.user = user;
        }

        @Override
        public boolean onLongClick(View v) {
            new BottomPushDialog.Builder(BlackListFragment.this.getActivity())
                    .addOptionById(R.string.move_from_black_list, this).create().show();
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }

        @Override
        public void onItemClick() {
            // Passes this object as the result callback, so onSuccess or onError below handles the
            // outcome.
            blacklistOperator.removeFromBlacklist(BlackListFragment.this.getActivity(), user.getUserId(), this);
        }

        @Override
        public void onSuccess() {
            // The index is taken before removal because notifyItemRemoved needs the old position.
            // Example: with users a, b, c, removing b gives pos 1 and the rows become a, c. With
            // only a, the list empties and row 0 turns into the placeholder. A negative index
            // means the user is no longer in the list, and nothing changes.
            int pos = blacklistUsers.indexOf(user);
            if (pos >= 0 && blacklistUsers.remove(user)) {
                if (blacklistUsers.isEmpty()) {
                    // The last row becomes the placeholder row.
                    recyclerView.getAdapter().notifyItemChanged(0);
                } else {
                    recyclerView.getAdapter().notifyItemRemoved(pos);
                }
            }
        }

        @Override
        public void onError(int code, String err) {
            toast.setText("操作失败：" + code);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
