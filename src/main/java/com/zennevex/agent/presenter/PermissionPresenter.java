/*
 * Builds the permission status list for a ModelListView. For network, location, photos and push,
 * in that order, it adds a type 1 row with a title, an allowed or denied subtitle and a selected
 * flag, followed by a type 2 row with explanatory text. Each status comes from the
 * PermissionManager singleton at build time, so calling load again re-reads it. setView must be
 * called before load.
 */
package com.zennevex.agent.presenter;

import android.content.Context;

import com.zennevex.agent.R;
import com.zennevex.agent.callback2.ModelListView;
import com.zennevex.agent.manager.PermissionManager;
import com.zennevex.agent.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class PermissionPresenter {

	private PermissionManager permissionManager;

	private ModelListView view;
	private Context context;

	public PermissionPresenter(Context context) {
		this.context = context;

		permissionManager = PermissionManager.getInstance();
	}

	public void setView(ModelListView view) {
		this.view = view;
	}

	/**
	 * Same as showPermissions; both rebuild every row from the current permission state.
	 */
	public void load() {showPermissions();}


	public void showPermissions() {
		view.showModels(buildPermissionItems());
	}

	private List<ListItem> buildPermissionItems() {
		List<ListItem> items = new ArrayList<>();

		String allow = context.getString(R.string.permission_allow);

		boolean isNetworkAvailable = permissionManager.isNetworkAvailable();
		String netSubtitle = isNetworkAvailable ? allow : context.getString(R.string.permission_net_failed);
		// Only the network and push rows carry a hint, "net" and "notice"; the location and photos
		// rows get an empty hint.
		items.add(createItem(context.getString(R.string.permission_title_net), netSubtitle, "net", isNetworkAvailable));
		items.add(createDetailItem(context.getString(R.string.permission_content_net)));

		boolean isLocationAvailable = permissionManager.hasLocationPermission(context);
		String locationSubTitle = isLocationAvailable ? allow : context.getString(R.string.permission_forbid);
		items.add(createItem(context.getString(R.string.permission_title_location), locationSubTitle, "", isLocationAvailable));
		items.add(createDetailItem(context.getString(R.string.permission_content_location)));

		boolean isStorageAvailable = permissionManager.hasPhotosPermission(context);
		String photosSubTitle = isStorageAvailable ? allow : context.getString(R.string.permission_forbid);
		items.add(createItem(context.getString(R.string.permission_title_photos), photosSubTitle, "", isStorageAvailable));
		items.add(createDetailItem(context.getString(R.string.permission_content_photos)));

		boolean isPushAvailable = permissionManager.isPushEnabled(context);
		String pushSubtitle = isPushAvailable ? allow : context.getString(R.string.permission_unsetting);
		items.add(createItem(context.getString(R.string.permission_title_push), pushSubtitle, "notice", isPushAvailable));
		items.add(createDetailItem(context.getString(R.string.permission_content_push)));

		return items;
	}

	/**
	 * selected records whether the permission check passed for that row.
	 */
	private ListItem createItem(String title, String subtitle, String hint, boolean enabled) {
		ListItem item = new ListItem(1);
		item.title = title;
		item.subtitle = subtitle;
		item.hint = hint;
		item.selected = enabled;
		return item;
	}

	private ListItem createDetailItem(String detail) {
		ListItem item = new ListItem(2);
		item.detail = detail;
		return item;
	}

	/**
	 * Delegates to the static PermissionManager.request, passing nothing from this presenter.
	 */
	public void requestPermissions() {
		PermissionManager.request();
	}
}
