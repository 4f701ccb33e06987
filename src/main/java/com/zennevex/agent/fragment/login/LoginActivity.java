/*
 * Hosts two login forms, phone-and-password and team account, in a ViewPager whose RadioGroup
 * indicator stays in step in both directions. start passes a login type and an optional phone
 * number as intent extras. initViews reads them to build the phone form, and exitLogin reads the
 * type again when the user leaves by the back key or the back button. Leaving with type 1 clears
 * the logged-in flag and posts a SavePayload event before finishing.
 */
package com.zennevex.agent.fragment.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.fragment.login.phone.PhoneLoginFragment;
import com.zennevex.agent.fragment.login.teamaccount.TeamAccountLoginFragment;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.ui.base.activity.BaseActivity;
import com.zennevex.agent.ui.module.group.adapter.GroupPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.rg_indicator)
    RadioGroup rgIndicator;


    @Bind(R.id.vp_login)
    ViewPager vpLogin;


    public static void start(@NonNull Context context,int loginType,String phoneNum){
        Intent intent=new Intent(context,LoginActivity.class);
        intent.putExtra(AppConstants.KEY_PHONE_NUM,phoneNum);
        intent.putExtra("key_phone_login_type",loginType);
        // A non-Activity context, such as the application context, must start the activity in a
        // new task or startActivity throws; an Activity context launches into its own task.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    private void exitLogin(){
        // Only type 1 clears the logged-in flag and posts SavePayload; a missing extra reads as 0
        // and simply finishes.
        if (getIntent().getIntExtra("key_phone_login_type",0) == 1){
            SessionManager.setLoggedIn(false);
            EventBusHelper.post(new SavePayload());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same exit path as the on-screen back button instead of a plain
        // finish.
        exitLogin();
    }

    @Override
    public void initViews() {
        // Binding must come first, because rgIndicator and vpLogin are null until it runs.
        ButterKnife.bind(this);
        // Page order is index 0 phone form, index 1 team form. Both listeners below map pages to
        // the RadioGroup's children by position, so the children must be in the same order.
        List<Fragment> loginFragments=new ArrayList<>();
        loginFragments.add(PhoneLoginFragment.newInstance(
                getIntent().getIntExtra("key_phone_login_type",0),
                getIntent().getStringExtra(AppConstants.KEY_PHONE_NUM)));
        loginFragments.add(TeamAccountLoginFragment.newInstance());
        GroupPagerAdapter adapter=new GroupPagerAdapter(loginFragments,getSupportFragmentManager());
        vpLogin.setAdapter(adapter);
        vpLogin.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index picks the child at that index; a null child, for example when
                // there are more pages than buttons, leaves the indicator as it is.
                View indicator =rgIndicator.getChildAt(position);
                if (indicator!=null){
                    rgIndicator.check(indicator.getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rgIndicator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View indicator=group.findViewById(checkedId);
                if (indicator!=null){
                    // false switches pages without animation. When the check came from
                    // onPageSelected, the pager is already on that page, so this call changes
                    // nothing and the two listeners do not loop.
                    vpLogin.setCurrentItem(group.indexOfChild(indicator),false);
                }
            }
        });
    }

    @OnClick({R.id.ib_back})
    public void onClick(View view){
        // Ids other than ib_back fall through with no action.
        switch (view.getId()){
            case R.id.ib_back:
                exitLogin();
                break;
        }
    }
}
