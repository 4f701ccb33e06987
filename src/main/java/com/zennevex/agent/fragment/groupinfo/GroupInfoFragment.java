/*
 * Shows one group's details and lets an admin rename it or edit its notice, lets any member edit
 * their own nickname in it, and offers a way to leave. The Group arrives through the newInstance
 * arguments and is replaced when the member manager returns or a GroupListPayload carries a newer
 * copy; refreshViews then redraws every row. Edits go to TextEditorActivity, come back in
 * onActivityResult, are shown at once and handed to GroupInfoPresenter. The showData callback
 * stores a saved group in the cached agent of SessionManager, and showResult writes back the old
 * text kept in pendingText. The fragment stays registered on the event bus from onCreate until
 * onDestroy.
 */
package com.zennevex.agent.fragment.groupinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.event.GroupListPayload;
import com.zennevex.agent.event.GroupPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.SyncPayload;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.entity.group.EditorInfo;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.ui.module.editor.TextEditorActivity;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.GroupStatusUtils;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.widget.MyListLayout;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Group;
import io.swagger.client.model.SortedTags;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GroupInfoFragment extends BaseFragment implements View.OnClickListener, Observer, GroupInfoContract.View2 {

    @Bind(R.id.ll_content)
    LinearLayout mLlContentView;
    @Bind(R.id.mll_group_info_member)
    MyListLayout mMllMemberView;
    @Bind(R.id.mll_group_info_name)
    MyListLayout mMllNameView;
    @Bind(R.id.mll_group_info_notice)
    MyListLayout mMllNoticeView;
    @Bind(R.id.mll_group_info_transfer)
    MyListLayout mMllTransferView;
    @Bind(R.id.mll_group_info_person)
    MyListLayout mMllPersonView;
    @Bind(R.id.tv_group_info_tip)
    TextView mTvTipView;
    @Bind(R.id.mll_group_info_delete)
    MyListLayout mMllDeleteView;


    /**
     * The group being shown, read from the arguments in onCreate and swapped by request code 4 and
     * by UpdateGroupInfo. Nearly every method dereferences it, so it must be non-null before the
     * view exists.
     */
    private Group group;
    private GroupInfoContract.Presenter presenter;


    private ProgressDialog progressDialog;
    /**
     * Text of the row about to be edited, captured before the editor opens; showResult writes it
     * back to undo the immediate update made in onActivityResult.
     */
    private String pendingText;

    /**
     * Stores the group as a Serializable under "params1"; onCreate reads it back from the same
     * key, so the two must change together.
     */
    public static GroupInfoFragment newInstance(Group group) {
        GroupInfoFragment fragment = new GroupInfoFragment();

        Bundle args = new Bundle();
        args.putSerializable("params1", group);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so bus events reach this fragment for its whole
        // lifetime, not only while its view exists.
        EventBusHelper.register(this);

        group = (Group) getArguments().getSerializable("params1");

        //构造一个presenter
        presenter = new GroupInfoPresenter(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_info, container, false);
        // Fills the @Bind fields; refreshViews, called from onViewCreated, depends on them being
        // set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshViews();
    }

    //渲染群的标签
    private void renderGroupTags() {
        mLlContentView.removeAllViews();
        SortedTags tags = group.getGroupTags();

        if (tags != null) {
            List<String> keys = tags.getKeys();
            List<String> values = tags.getValues();
            List<String> urls = tags.getUrls();

            // Iterates over keys. If values or urls is shorter, get throws for that index, the
            // catch logs it and that row is skipped: three keys with two urls give two rows.
            for (int i = 0; i < keys.size(); i++) {
                try {
                    String key = keys.get(i);
                    final String value = values.get(i);
                    final String url = urls.get(i);

                    MyListLayout item = new MyListLayout(context);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Urls starting with kanfangriji go to the in-app router; any other
                            // url opens as a web page.
                            if (url.startsWith("kanfangriji")) {
                                Navigator.openRouteUrl(context, url);
                            } else {
                                Navigator.openWebUrlWithCapture(context, url);
                            }
                        }
                    });//点击
                    item.setLeftText(key);
                    item.setRightText(value);
                    item.setShowType(3);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Adds a 16dp top margin to each tag row, converted to pixels.
                    params.setMargins(0, (int) DisplayUtils.dpToPx(16.0F), 0, 0);
                    mLlContentView.addView(item, params);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }

            }
        }
    }

    @OnClick({R.id.mll_group_info_member, R.id.mll_group_info_name, R.id.mll_group_info_notice, R.id.mll_group_info_transfer, R.id.mll_group_info_person, R.id.mll_group_info_delete})
    @Override
    public void onClick(View v) {
        // The request codes used here are matched in onActivityResult: 0 for the name, 1 for the
        // notice, 2 for the nickname and 4 for the member manager.
        switch (v.getId()) {
            case R.id.mll_group_info_member://成员管理
                Navigator.openGroupMemberManagerForResult(getActivity(), group, 4);
                break;
            case R.id.mll_group_info_delete://已删除的楼盘
                Navigator.openRecycleBin(getActivity(), getGroupId());
                break;
            case R.id.mll_group_info_name://群名称

                // Name, notice and transfer are admin-only; a non-admin gets a toast and nothing
                // opens.
                if (!hasPermission()) {
                    showToast(getString(R.string.group_permission_tips));
                    return;
                }

                // Keeps the current text so that a failed save can be rolled back in showResult.
                pendingText = mMllNameView.getRightText();
                Intent nameIntent = new Intent(getActivity(), TextEditorActivity.class);
                nameIntent.putExtra("params1", 0);
                nameIntent.putExtra("params2", new EditorInfo(R.string.name_of_group, 7, pendingText));
                getActivity().startActivityForResult(nameIntent, 0);
                break;
            case R.id.mll_group_info_notice://群公告

                if (!hasPermission()) {
                    showToast(getString(R.string.group_permission_tips));
                    return;
                }
                pendingText = mMllNoticeView.getRightText();
                Intent noticeIntent = new Intent(getActivity(), TextEditorActivity.class);
                noticeIntent.putExtra("params1", 1);
                noticeIntent.putExtra("params2", new EditorInfo(R.string.group_billboard, 200, pendingText));
                getActivity().startActivityForResult(noticeIntent, 1);
                break;
            case R.id.mll_group_info_transfer:

                if (!hasPermission()) {
                    showToast(getString(R.string.group_permission_tips));
                    return;
                }
                break;
            // There is no admin check here: every member may change their own nickname in the
            // group.
            case R.id.mll_group_info_person://我在此群的昵称

                pendingText = mMllPersonView.getRightText();
                Intent intent = new Intent(getActivity(), TextEditorActivity.class);
                intent.putExtra("params1", 0);
                intent.putExtra("params2", new EditorInfo(R.string.my_nickname_of_group, 14, pendingText));
                getActivity().startActivityForResult(intent, 2);
                break;
        }
    }

    public void showToast(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }

    /**
     * Admin status is read from the current group object, so it changes whenever that field is
     * replaced.
     */
    private boolean hasPermission() {
        return GroupStatusUtils.isGroupAdmin(group);
    }

    /**
     * Redraws all rows from group. It runs after view creation and whenever group is replaced. It
     * calls presenter.onStart each time, so onStart runs on every refresh, not only once.
     */
    private void refreshViews() {
        if (group.getMemberCount() != null && group.getMaxMemberCount() != null) {
            // For example, memberCount 3 and maxMemberCount 200 give "3/200人已加入". The row is left
            // as it was if either count is null.
            String joinedText = group.getMemberCount() + "/" + group.getMaxMemberCount() + "人已加入";
            mMllMemberView.setRightText(joinedText);
        }

        String groupName = "";
        if (!TextUtils.isEmpty(group.getName())) {
            groupName = group.getName();
        }

        // Admins see the delete, name and notice rows; for everyone else they are GONE and take no
        // space.
        if (hasPermission()) {
            mMllDeleteView.setVisibility(View.VISIBLE);
            mMllNameView.setVisibility(View.VISIBLE);
            mMllNoticeView.setVisibility(View.VISIBLE);
            mMllNameView.setRightText(groupName);
            // An empty billboard leaves whatever text the notice row already had.
            if (!TextUtils.isEmpty(group.getBillboard())){
                mMllNoticeView.setRightText(group.getBillboard());
            }
        } else {
            //普通成员的时候
            mMllDeleteView.setVisibility(View.GONE);
            mMllNameView.setVisibility(View.GONE);
            mMllNoticeView.setVisibility(View.GONE);
        }

        // The transfer row is hidden for every role.
        mMllTransferView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(group.getAgentName())) {
            mMllPersonView.setRightText(group.getAgentName());
        }

        // The exit tip appears only when a role is known: admins get showMemberExitTip and others
        // get showSelfExitTip.
        if (group.getRoleType() != null) {

            if (hasPermission()) {
                showMemberExitTip(groupName);
            } else {
                showSelfExitTip(groupName);
            }
        }

        presenter.onStart();
        renderGroupTags();
    }


    /**
     * Asks for confirmation before leaving. Only the positive button reaches presenter.exitGroup;
     * the negative button has a null listener, so it just closes the dialog.
     */
    private void showExitDialog(final String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("退出" + name);
        builder.setMessage(getString(R.string.group_info_dialog_content));
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton(getString(R.string.group_info_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                presenter.exitGroup(group);
            }
        });
        builder.show();
    }

    /**
     * Appends the exit word to the tip and turns that word into a highlighted link that opens the
     * exit dialog.
     */
    private void showSelfExitTip(final String name) {

        String retName = getString(R.string.group_info_exit);

        String text = getString(R.string.group_info_self_tip1) + " " + retName;

        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextUtils.getColor(R.color.text_highlight_primary));

        // updateDrawState does not call super, so the link keeps the ForegroundColorSpan colour
        // and shows no underline.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                showExitDialog(name);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // indexOf returns the first match, which is the appended word unless the tip text already
        // contains it. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
        // spans.
        int start = text.indexOf(retName);
        int end = start + retName.length();
        builder.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvTipView.setText(builder);
        // A ClickableSpan receives taps only when the TextView has LinkMovementMethod.
        mTvTipView.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTipView.setVisibility(View.VISIBLE);
    }

    //只剩你自己的状态
    private void showMemberExitTip(final String name) {

        // An admin who is the last member (count exactly 1) can leave through the link. With more
        // members, or an unknown count, only the plain tip2 text shows. Comparing the Integer with
        // 1 unboxes it, which is why the null check comes first.
        if (group.getMemberCount() != null && group.getMemberCount() == 1) {
            String retName = getString(R.string.group_info_exit);

            String text = getString(R.string.group_info_tip1) + " " + retName;

            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextUtils.getColor(R.color.text_highlight_primary));

            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    showExitDialog(name);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            int start = text.indexOf(retName);
            int end = start + retName.length();
            builder.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvTipView.setText(builder);
            mTvTipView.setMovementMethod(LinkMovementMethod.getInstance());
            mTvTipView.setVisibility(View.VISIBLE);
        } else {
            mTvTipView.setText(getString(R.string.group_info_tip2));
            mTvTipView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public String getGroupId() {
        return group.getGroupId();
    }

    @Override
    public <D extends Object> void showData(@Nullable D data) {
        if (data == null || !(data instanceof Group)) {
            return;
        }

        Group update = (Group) data;

        Agent agent = SessionManager.getAgent();
        List<Group> groups = agent.getGroups();

        Group temp = null;
        // The loop variable shadows the field group; the comparison is against update, not against
        // the group on screen.
        for (Group group : groups) {
            if (group.getGroupId().equals(update.getGroupId())) {
                temp = group;
                break;
            }
        }
        int index = groups.indexOf(temp);
        if (temp == null || index == -1) {
            groups.add(update);
        } else {
            groups.set(index, update);

            agent.setGroups(groups);
        }

        SessionManager.saveAgent(agent);

        Intent intent = new Intent();
        intent.putExtra("params1", update);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public <E extends Object> void showResult(@Nullable E result) {

        if (result != null && result instanceof Group) {
            Group g = (Group) result;
            if (g.getName() != null) {
                mMllNameView.setRightText(pendingText);
            } else if (g.getAgentName() != null) {
                mMllPersonView.setRightText(pendingText);
            } else if (g.getBillboard() != null) {
                mMllNoticeView.setRightText(pendingText);
            }
        }

        if (result != null) {
            Logger.d(result.toString());
        }
        ((BaseActivity) getActivity()).showToast(getString(R.string.failed_to_save));
    }

    @Override
    public void showLoading(int text) {
        if (text > 0) {
            //dialog
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
            }
            progressDialog.setMessage(getString(text));
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was created or it is already hidden, so onDestroy can call
        // it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 3 only posts a sync event on the bus, whatever the result code.
        if (requestCode == 3) {

            EventBusHelper.post(new SyncPayload());
        } else {
            // A cancelled editor or missing data changes nothing. For codes 0 to 2 the row shows
            // the new text before the presenter saves it, and showResult reverts it on failure.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String content = data.getStringExtra("params1");
                switch (requestCode) {
                    case 0:
                        mMllNameView.setRightText(content);
                        presenter.updateGroupName(content);
                        break;
                    case 1:
                        mMllNoticeView.setRightText(content);
                        presenter.updateBillboard(content);
                        break;
                    case 2:
                        mMllPersonView.setRightText(content);
                        presenter.updateAgentName(content);
                        break;
                    // The member manager returns the updated group. It is adopted, passed up as
                    // this activity's result, and the screen is redrawn.
                    case 4:
                        group = (Group) data.getSerializableExtra("params1");
                        getActivity().setResult(Activity.RESULT_OK, data);

                        refreshViews();
                        break;

                }
            }
        }
    }

    @Subscribe
    public void UpdateGroupInfo(final GroupListPayload payload) {
        List<Group> groups = payload.groups;
        if (groups == null || groups.size() <= 0) {
            return;
        }
        final String id = group.getGroupId();
        for (Group group : groups) {
            if (group.getGroupId().equals(id)) {
                this.group = group;
                refreshViews();
                break;
            }
        }
    }

    @Subscribe
    public void onQuitGroup(GroupPayload payload) {
        if (!getActivity().isFinishing()) {
            getActivity().finish();
        }
    }


    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            presenter.onDestroy();
        }
        EventBusHelper.unregister(this);
        hideLoading();
        super.onDestroy();
    }
}
