/*
 * Static helpers that build and show the app's modal dialogs: login and real-name prompts, confirm
 * boxes, policy and permission notices, an update installer, banner and prize pop-ups, a bottom
 * tool sheet and a fingerprint prompt. Each show method either chains options on an EnsureDialog
 * builder or creates a themed AlertDialog, shows it, replaces its window content with an inflated
 * layout and resizes the window. Button taps go back to the caller through View.OnClickListener or
 * the small callback interfaces declared here. The only state held here is the static re-login
 * dialog reference, while the banner queue is the caller's list, which is consumed as each banner
 * dialog closes.
 */
package com.synelio.yb_rongetong.basics.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.synelio.repository.base.component.container.AutoWrapViewGroup;
import com.synelio.repository.base.permission.PermissionHelper;
import com.synelio.repository.base.utils.CorrespondingUriFromFileParseUtil;
import com.synelio.repository.base.utils.NullStringVerifyUtil;
import com.synelio.repository.base.utils.ScreenUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.entity.VersionUpdateInfoBean;
import com.synelio.yb_rongetong.basics.entity.WebViewAttachedToolBean;
import com.synelio.yb_rongetong.login.activity.LoginNew0605Activity;
import com.synelio.yb_rongetong.main.activity.realname.RealNameNewActivity;
import com.synelio.yb_rongetong.main.entity.BannerInfoBean;
import com.synelio.yb_rongetong.utils.DownloadUpdatePackageUtil;
import com.synelio.yb_rongetong.utils.GifDownloadTask;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * All methods and the one field are static, so callers use DialogsHelper.showX(...) directly.
 * Methods that cast the context to AppCompatActivity or YBRETBaseActivity throw ClassCastException
 * when given any other kind of Context.
 */
public class DialogsHelper {
	
	//---------------------------------------------------InnerAppForbiddenDialog internal app function--------------------------------------------------
	
	/**
	 * show InnerAppForbiddenDialog
	 * @param context 
	 */
	public static void showInnerAppForbiddenDialog(Context context){
		
		// show() runs before the window is edited because AlertDialog installs its own default
		// content when first shown. setContentView afterwards is what keeps the custom layout; in
		// the reverse order that default content would replace dialog_innerapp_forbidden.
		final AlertDialog mAlertDialog = new AlertDialog.Builder(context,R.style.Custom_Dialog_Style).create();
		mAlertDialog.show();
		mAlertDialog.setCancelable(false);
		mAlertDialog.setCanceledOnTouchOutside(false);
		Window window = mAlertDialog.getWindow();
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_innerapp_forbidden, null);
		window.setContentView(dialogView);
		WindowManager.LayoutParams lp = window.getAttributes();
		if (lp != null) {
			// The window is stretched to the full screen size reported by ScreenUtil and centred.
			// The cast means the context must be an AppCompatActivity.
			lp.height = ScreenUtil.getScreentSize((AppCompatActivity) context).y;
			lp.width = ScreenUtil.getScreentSize((AppCompatActivity) context).x;
			lp.gravity = Gravity.CENTER;
			window.setAttributes(lp);
		}
		// confirm
		TextView okButton = (TextView) dialogView.findViewById(R.id.okButton);
		// Only closes the notice; no callback is involved, so the caller is not told when it is
		// dismissed.
		okButton.setOnClickListener(v -> mAlertDialog.dismiss());
	}

//---------------------------------------------------NeedReLoginDialog --------------------------------------------------

	private static EnsureDialog needReLoginDialog;

	/**
	 * show NeedReLoginDialog
	 * @param context 
	 * @param dismissListener 
	 */
	public static synchronized void showNeedReLoginDialog(final Context context,final OnClickListener dismissListener){
		// needReLoginDialog works as a single-instance guard: while a re-login prompt exists,
		// further calls do nothing. The method is synchronized on the class so two threads can't
		// both see null and build two dialogs. The dismiss listener and both buttons reset the
		// field to null, so the next call can show a fresh prompt.
		if (needReLoginDialog == null) {
			needReLoginDialog = new EnsureDialog(context).builder()
					.setGravity(Gravity.CENTER).setTitle("登录超时，请重新登录")
					.setCancelable(false)
					.setOnDismissListener(dialog -> needReLoginDialog=null)
					.setCancelVisble(true)
					.setNegativeButton("取消", v -> {
						// The caller's listener runs first and may be null; the guard is cleared
						// afterwards.
						if (dismissListener != null) dismissListener.onClick(v);
						needReLoginDialog = null;
					})
					.setPositiveButton("确认", v -> {
						// The context is cast to YBRETBaseActivity, so this prompt only works when
						// it is shown from such an activity. The guard is cleared after the login
						// screen is requested.
						Intent intent = new Intent(context,LoginNew0605Activity.class);
						LoginNew0605Activity.openLoginActivity((YBRETBaseActivity) context, intent);
						needReLoginDialog = null;
					});
			needReLoginDialog.show();
		}
	}

	//---------------------------------------------------ForceLogoutDialog --------------------------------------------------
	/**
	 * 强制退出
	 * @param context
	 */
	public static synchronized void showForceLogoutDialog(final Context context,final OnClickListener listener,String message){
		// Unlike the re-login prompt there is no guard here, so each call stacks a new dialog. The
		// cancel button is hidden, leaving only the confirm button wired to the caller's listener.
		new EnsureDialog(context).builder()
				.setGravity(Gravity.CENTER).setTitle(message)
				.setCancelable(false)
				.setCancelVisble(false)
				.setNegativeButton("取消", null)
				.setPositiveButton("确认", listener)
				.show();
	}


	//---------------------------------------------------NeedLoginDialog --------------------------------------------------
	/**
	 * show NeedLoginDialog
	 * @param context 
	 * @param extraData 
	 */
	public static void showNeedLoginDialog(final Context context,final Map<String,String> extraData){
		// A new dialog is built on every call. On confirm, each entry of extraData is copied as a
		// String extra onto the login intent, and a null map adds nothing. The context is cast to
		// YBRETBaseActivity for openLoginActivity.
		new EnsureDialog(context).builder()
				.setGravity(Gravity.CENTER).setTitle("请先登录戎e通")
				.setCancelable(false)
				.setCancelVisble(true)
				.setNegativeButton("取消", null)
				.setPositiveButton("确认", v -> {
					Intent intent = new Intent(context,LoginNew0605Activity.class);
					if (extraData != null) {
						for (Iterator<Entry<String, String>> iterator = extraData.entrySet().iterator(); iterator.hasNext();) {
							Entry<String, String> entry = iterator.next();
							intent.putExtra(entry.getKey(),entry.getValue());
						}
					}
					LoginNew0605Activity.openLoginActivity((YBRETBaseActivity) context, intent);
				})
				.show();
	}
	
	//---------------------------------------------------RealNameDialog --------------------------------------------------

	/**
	 * show RealNameDialog
	 * @param context 
	 */
	public static void showNeedRealnameDialog(final Context context){
		new EnsureDialog(context).builder()
				.setGravity(Gravity.CENTER).setTitle("你没有实名认证，暂无法使用该功能，请立即进行实名认证")
				.setCancelable(false)
				.setCancelVisble(true)
				.setNegativeButton("取消", null)
				.setPositiveButton("去实名认证", new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Starts the real-name activity directly on the given context, without the
						// YBRETBaseActivity cast used by the login prompts.
						Intent intent = new Intent();
						intent.setClass(context,
								RealNameNewActivity.class);
						context.startActivity(intent);
					}
				}).show();
	}
	
	//---------------------------------------------------AutoPayDialog --------------------------------------------------
	/**
	 * show AutoPayDialog
	 * @param context 
	 * @param listener 
	 */
	public static void showNeedTurnOnAutoPayDialog(final Context context,final OnClickListener listener){
		// Confirm hands control to the caller's listener and cancel only closes. The builder chain
		// matches the close-bus-code prompt below and differs only in the title text.
		new EnsureDialog(context).builder()
		.setGravity(Gravity.CENTER).setTitle("使用交通云卡必须开通免密支付")
		.setCancelable(false)
		.setCancelVisble(true)
		.setNegativeButton("取消", null)
		.setPositiveButton("确认", listener).show();
	}
	
	//---------------------------------------------------ConfirmCloseBusCodeDialog --------------------------------------------------

	/**
	 * show ConfirmCloseBusCodeDialog
	 * @param context 
	 * @param listener 
	 */
	public static void showConfirmCloseBusCodeDialog(final Context context,final OnClickListener listener){
		new EnsureDialog(context).builder()
		.setGravity(Gravity.CENTER).setTitle("是否确定关闭交通云卡功能?")
		.setCancelable(false)
		.setCancelVisble(true)
		.setNegativeButton("取消", null)
		.setPositiveButton("确认", listener).show();
	}
	
	//---------------------------------------------------LoginHintDialog --------------------------------------------------
	/**
	 * show LoginHintDialog
	 * @param context 
	 * @param listener 
	 */
	public static void showLoginHintDialog(final Context context,final OnClickListener listener){
		// Uses the same show-then-setContentView order and full-screen sizing as the other custom
		// dialogs, so the context must be an AppCompatActivity.
		final AlertDialog mAlertDialog = new AlertDialog.Builder(context,R.style.Custom_Dialog_Style).create();
		mAlertDialog.show();
		mAlertDialog.setCancelable(false);
		mAlertDialog.setCanceledOnTouchOutside(false);
		Window window = mAlertDialog.getWindow();
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_login_hint, null);
		window.setContentView(dialogView);
		WindowManager.LayoutParams lp = window.getAttributes();
		if (lp != null) {
			lp.height = ScreenUtil.getScreentSize((AppCompatActivity) context).y;
			lp.width = ScreenUtil.getScreentSize((AppCompatActivity) context).x;
			lp.gravity = Gravity.CENTER;
			window.setAttributes(lp);
		}
		TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
		TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
		TextView sure = (TextView) dialogView.findViewById(R.id.tv_sure);

		// The two span ranges below are character offsets into this exact string, so any change to
		// the wording means recomputing them.
		String text = "为了更好地保障您的合法权益，请阅读并同意《宜宾戎e通用户协议》与《宜宾戎e通用户隐私协议》";
		SpannableString msp = new SpannableString(text);
		// Offsets 20 to 31 (end exclusive) cover the first bracketed title: index 20 is the
		// opening 《 and index 30 is the closing 》 after 用户协议. Tapping it opens the user agreement
		// page in YBRETWebViewActivity.
		msp.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				((TextView) widget).setHighlightColor(ContextCompat.getColor(context,
						android.R.color.transparent));// 设置点击后的颜色为透明，否则会一直出现高亮
				Intent mIntent = YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(
						context, "宜宾戎e通用户协议", RETConstants.USERPOLICY);
				context.startActivity(mIntent);
			}

			// Replaces the default ClickableSpan look with blue text, no underline and no shadow.
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(ContextCompat.getColor(context, R.color.blue_text));
				ds.setUnderlineText(false);
				ds.clearShadowLayer();
			}
		}, 20,31,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The second span runs from 32, the opening 《 of the privacy title, to msp.length(), so
		// any text appended after the title would also become part of this link.
		msp.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				((TextView) widget).setHighlightColor(ContextCompat.getColor(context,
						android.R.color.transparent));// 设置点击后的颜色为透明，否则会一直出现高亮

				Intent mIntent = YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(
						context, "宜宾戎e通用户隐私协议", RETConstants.USERPRIVACYPOLICY);
				context.startActivity(mIntent);
			}

			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(ContextCompat.getColor(context, R.color.blue_text));
				ds.setUnderlineText(false);
				ds.clearShadowLayer();
			}
		},32, msp.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		title.setText(msp);
		// LinkMovementMethod is what routes taps to the ClickableSpans. Without it the styled text
		// still renders, but clicks on it do nothing.
		title.setMovementMethod(LinkMovementMethod.getInstance());

		//取消
		cancel.setOnClickListener(v -> {
			// Declining only closes the dialog and does not notify the listener.
			mAlertDialog.dismiss();
		});

		//确认
		sure.setOnClickListener(v -> {
			// Accepting dismisses the dialog first, then invokes the optional listener with the
			// sure button as its view.
			mAlertDialog.dismiss();

			if (listener != null) {
				listener.onClick(v);
			}

		});
	}


	//---------------------------------------------------VersionUpdateDialog --------------------------------------------------
	/**
	 * show VersionUpdateDialog
	 * @param context 
	 * @param versionUpdateInfoBean 
	 * @param isNeedSpecialDeal 
	 */

	public static void showVersionUpdateDialog(final Activity context, final VersionUpdateInfoBean versionUpdateInfoBean,
											   final boolean isNeedSpecialDeal) {
		// A null bean shows nothing at all.
		if (versionUpdateInfoBean == null)
			return;
		final AlertDialog mAlertDialog = new AlertDialog.Builder(context, R.style.Custom_Dialog_Style).create();
		mAlertDialog.show();
		mAlertDialog.setCancelable(false);
		mAlertDialog.setCanceledOnTouchOutside(false);
		Window window = mAlertDialog.getWindow();
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_versio_update, null);
		window.setContentView(dialogView);
		WindowManager.LayoutParams lp = window.getAttributes();
		if (lp != null) {
			lp.height = ScreenUtil.getScreentSize((AppCompatActivity) context).y;
			lp.width = ScreenUtil.getScreentSize((AppCompatActivity) context).x;
			lp.gravity = Gravity.CENTER;
			window.setAttributes(lp);
		}

		TextView commitTxt = (TextView) dialogView.findViewById(R.id.commitTxt);
		TextView versionTitle = (TextView) dialogView.findViewById(R.id.version_content1);
		TextView versionContent = (TextView) dialogView.findViewById(R.id.version_content2);
		final ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progressBar_download);
		final LinearLayout progressBar_download_Area = (LinearLayout) dialogView.findViewById(R.id.progressBar_download_Area);
		final ImageView img_close_update = (ImageView) dialogView.findViewById(R.id.img_close_update);

		// A forced update hides the close icon. Together with setCancelable(false), this leaves
		// the update button as the only way forward; optional updates keep the icon.
		if (versionUpdateInfoBean.isForce()) {
			img_close_update.setVisibility(View.GONE);
		} else {
			img_close_update.setVisibility(View.VISIBLE);
		}

		versionTitle.setText("V" + versionUpdateInfoBean.getVersionNumber());

		String str = versionUpdateInfoBean.getVersionContent();
		StringBuffer stringBuffer = new StringBuffer();
		if (str != null) {
			// The release notes use # as a line separator, so a#b#c becomes three lines with no
			// trailing newline. String.split drops trailing empty pieces, so a#b# yields only two
			// lines, and null content leaves the view empty.
			String[] contents = str.split("#");
			for (int i = 0; i < contents.length; i++) {
				if (i == contents.length - 1)
					stringBuffer.append(contents[i]);
				else
					stringBuffer.append(contents[i] + "\n");
			}
		}
		// ScrollingMovementMethod lets long notes scroll inside the TextView rather than being cut
		// off at its height.
		versionContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		versionContent.setText(stringBuffer);

		img_close_update.setOnClickListener(v -> {
			mAlertDialog.dismiss();
		});
		commitTxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping update first requests external-storage read and write, and the download
				// only starts inside onGrantSuccess.
				PermissionHelper.requestPermission(context, Arrays.asList(
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE
				), new PermissionHelper.GrantPermissionSuccessListener() {
					@Override
					public void onGrantSuccess() {
						// A blank update path skips the download and shows an error dialog
						// instead. Otherwise the update button is hidden so a second download
						// can't be started while one runs; it comes back only on failure.
						if (!NullStringVerifyUtil.isNullString(versionUpdateInfoBean.getAppUpdatePath())) {
							commitTxt.setVisibility(View.GONE);
							String appUpdatePath = versionUpdateInfoBean.getAppUpdatePath();
							// 下载安装升级包
							DownloadUpdatePackageUtil.getInstance().downloadAndInstallUpdatePackage(appUpdatePath,
									new Handler() {
										public void handleMessage(Message msg) {
											switch (msg.what) {
												case 2://下载安装包成功
													if (mAlertDialog != null) {
														mAlertDialog.dismiss();
													}
													// Installs the package: the dialog is closed, then
													// an ACTION_VIEW intent with the APK MIME type is
													// started in a new task. The URI always points at
													// STORE_PATH plus yb_rongetong.apk, not at
													// appUpdatePath, so the file must already be at that
													// path when code 2 arrives.
													Intent intent = new Intent(Intent.ACTION_VIEW);
													intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													// On N and later a read-URI grant is added so the
													// receiving installer may open the URI built below.
													// Older versions get no grant flag.
													if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
														intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
													}
													intent.setDataAndType(CorrespondingUriFromFileParseUtil.getCorrespondingUriFromFile(
															context,
															"com.torderio.ret.provider",
															new File(RETConstants.STORE_PATH + "yb_rongetong.apk")),
															"application/vnd.android.package-archive");
													context.startActivity(intent);
													break;
												case 0://开始下载
													// Once downloading starts, the progress area appears
													// and the close icon is hidden even for optional
													// updates, so the dialog can't be closed
													// mid-download.
													progressBar_download_Area.setVisibility(View.VISIBLE);
													img_close_update.setVisibility(View.GONE);
													break;
												case 1://下载失败
													// On failure the close icon returns only for
													// optional updates, and the update button reappears
													// so the user can retry from the permission request.
													// An error dialog is stacked on top.
													if (!versionUpdateInfoBean.isForce()) {
														img_close_update.setVisibility(View.VISIBLE);
													}
													commitTxt.setVisibility(View.VISIBLE);
													// The single-button showEnsureDialog overload falls
													// back to the 确认 label because the label is null.
													showEnsureDialog(context, "下载升级包失败", null, null);
													break;
												case 3://下载进度：obj为{当前进度, 总量}
													// obj is an Integer[] of {current, total}. For
													// example, {512, 2048} sets max to 2048 and progress
													// to 512, a quarter of the bar. Max is set first so
													// the new progress is not clamped against an older,
													// smaller maximum.
													Integer[] params = (Integer[]) msg.obj;
													progressBar.setMax(params[1]);
													progressBar.setProgress(params[0]);
													break;
											}
											super.handleMessage(msg);
										}
									});
						} else {
							showEnsureDialog(context,"无法下载应用程序，请稍后重试！",null,null);
						}
					}
				},null);
			}
		});
	}
	
	//--------------------------------------------------- UserPolicyAgreementDialog --------------------------------------------------
	/**
	 * show UserPolicyAgreementDialog
	 * @param context 
	 * @param agreementDialogInterface 
	 */
	public static void showUserPolicyAgreementDialog(final Context context,final PolicyAgreementDialogInterface agreementDialogInterface){
		// Policy notice with two links. Close only reports onClose and leaves the dialog on
		// screen, while agree dismisses and then reports onAgreement. With a null callback, close
		// does nothing.
		final AlertDialog mAlertDialog = new AlertDialog.Builder(context,R.style.Custom_Dialog_Style).create();
		mAlertDialog.show();
		mAlertDialog.setCancelable(false);
		mAlertDialog.setCanceledOnTouchOutside(false);
		Window window = mAlertDialog.getWindow();
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_policyagreement_update, null);
		window.setContentView(dialogView);
		WindowManager.LayoutParams lp = window.getAttributes();
		if (lp != null) {
			lp.height = ScreenUtil.getScreentSize((AppCompatActivity) context).y;
			lp.width = ScreenUtil.getScreentSize((AppCompatActivity) context).x;
			lp.gravity = Gravity.CENTER;
			window.setAttributes(lp);
		}
		TextView closeButton = (TextView) dialogView.findViewById(R.id.closeButton);
		TextView agreementPolicyButton = (TextView) dialogView.findViewById(R.id.agreementPolicyButton);
		TextView commitButton = (TextView) dialogView.findViewById(R.id.commitButton);

		closeButton.setOnClickListener(v -> {
			if (agreementDialogInterface != null) {
				agreementDialogInterface.onClose();
			}
		});

		// Span offsets match this string. The bullet and the space are indices 0 and 1, so 8 to 17
		// covers 《戎e通用户协议》 with its 》 at 16. The range 19 to 30 covers the privacy title through
		// its closing 》 at 29, which is the last character.
		SpannableString msp = new SpannableString("• 请您仔细阅读《戎e通用户协议》以及《戎e通用户隐私协议》");
		msp.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				((TextView)widget).setHighlightColor(ContextCompat.getColor(context,
						android.R.color.transparent));// 设置点击后的颜色为透明，否则会一直出现高亮

				Intent mIntent = YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(context, "戎e通用户协议", RETConstants.USERPOLICY);
				context.startActivity(mIntent);
			}

			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(ContextCompat.getColor(context, R.color.blue_text));
				ds.setUnderlineText(false);
				ds.clearShadowLayer();
			}
		},8,17,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				((TextView)widget).setHighlightColor(ContextCompat.getColor(context,
						android.R.color.transparent));// 设置点击后的颜色为透明，否则会一直出现高亮

				Intent mIntent = YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(context, "戎e通用户隐私协议", RETConstants.USERPRIVACYPOLICY);
				context.startActivity(mIntent);
			}

			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(ContextCompat.getColor(context, R.color.blue_text));
				ds.setUnderlineText(false);
				ds.clearShadowLayer();
			}
		},19,30,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementPolicyButton.setText(msp);
		agreementPolicyButton.setMovementMethod(LinkMovementMethod.getInstance());

		commitButton.setOnClickListener(v -> {
			mAlertDialog.dismiss();
			if (agreementDialogInterface != null) {
				agreementDialogInterface.onAgreement();
			}
		});
	}

	//---------------------------------------------------PermissionHintDialog ----------------------------------------
	
	/**
	 * show PermissionHintDialog
	 * @param context 
	 * @param permissionHintDialogInterface 
	 */
	public static void showPermissionHintDialog(final Context context,final PermissionHintDialogInterface permissionHintDialogInterface){
		// Both buttons dismiss before calling the optional callback, so the callback runs with the
		// dialog already gone.
		final AlertDialog mAlertDialog = new AlertDialog.Builder(context,R.style.Custom_Dialog_Style).create();
		mAlertDialog.show();
		mAlertDialog.setCancelable(false);
		mAlertDialog.setCanceledOnTouchOutside(false);
		Window window = mAlertDialog.getWindow();
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_hint, null);
		window.setContentView(dialogView);
		WindowManager.LayoutParams lp = window.getAttributes();
		if (lp != null) {
			lp.height = ScreenUtil.getScreentSize((AppCompatActivity) context).y;
			lp.width = ScreenUtil.getScreentSize((AppCompatActivity) context).x;
			lp.gravity = Gravity.CENTER;
			window.setAttributes(lp);
		}
		TextView closeButton = (TextView) dialogView.findViewById(R.id.closeButton);
		TextView commitButton = (TextView) dialogView.findViewById(R.id.commitButton);

		closeButton.setOnClickListener(v -> {
			mAlertDialog.dismiss();
			if (permissionHintDialogInterface != null) {
				permissionHintDialogInterface.onClose();
			}
		});

		commitButton.setOnClickListener(v -> {
			mAlertDialog.dismiss();
			if (permissionHintDialogInterface != null) {
				permissionHintDialogInterface.onAgreement();
			}
		});
	}

	/**
	 * Result callback for the two permission hint dialogs: onClose comes from the close button and
	 * onAgreement from the confirm button, and each fires after the dialog is dismissed.
	 */
	public interface PermissionHintDialogInterface{

		void onClose();

		void onAgreement();
	}

	/**
	 * show PermissionHintDialog2
	 * @param context
	 */
	public static void showPermissionHintDialog2(final Context context,final PermissionHintDialogInterface permissionHintDialogInterface){
		// Behaves exactly like showPermissionHintDialog; the only difference is that it inflates
		// dialog_permission_hint2.
		final AlertDialog mAlertDialog = new AlertDialog.Builder(context,R.style.Custom_Dialog_Style).create();
		mAlertDialog.show();
		mAlertDialog.setCancelable(false);
		mAlertDialog.setCanceledOnTouchOutside(false);
		Window window = mAlertDialog.getWindow();
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_hint2, null);
		window.setContentView(dialogView);
		WindowManager.LayoutParams lp = window.getAttributes();
		if (lp != null) {
			lp.height = ScreenUtil.getScreentSize((AppCompatActivity) context).y;
			lp.width = ScreenUtil.getScreentSize((AppCompatActivity) context).x;
			lp.gravity = Gravity.CENTER;
			window.setAttributes(lp);
		}
		TextView closeButton = (TextView) dialogView.findViewById(R.id.closeButton);
		TextView commitButton = (TextView) dialogView.findViewById(R.id.commitButton);

		closeButton.setOnClickListener(v -> {
			mAlertDialog.dismiss();
			if (permissionHintDialogInterface != null) {
				permissionHintDialogInterface.onClose();
			}
		});

		commitButton.setOnClickListener(v -> {
			mAlertDialog.dismiss();
			if (permissionHintDialogInterface != null) {
				permissionHintDialogInterface.onAgreement();
			}
		});
	}

	//---------------------------------------------------WebViewAttachedToolsDialog ----------------------------------------
	
	/**
	 * show WebViewAttachedToolsDialog
	 * @param context 
	 * @param webViewAttachedToolBeans 
	 * @param listener 
	 */
	public static void showWebViewAttachedToolsDialog(
			final Context context,List<WebViewAttachedToolBean> webViewAttachedToolBeans,
			final OnClickListener listener) {
		// Bottom sheet of tool icons that can be cancelled with the back key or an outside touch.
		// The items are added to the layout before setContentView. The window is then sized to
		// full width and wrapped height, anchored to the bottom of the screen.
		final AlertDialog mAlertDialog = new AlertDialog.Builder(context,
				R.style.Custom_Dialog_Style).create();
		mAlertDialog.show();
		mAlertDialog.setCancelable(true);
		mAlertDialog.setCanceledOnTouchOutside(true);
		Window window = mAlertDialog.getWindow();
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.dialog_attachedtools, null);
		AutoWrapViewGroup autoWrapViewGroup = (AutoWrapViewGroup) dialogView.findViewById(R.id.autoWrapViewGroup);
		TextView cancelButton = (TextView) dialogView
				.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(v -> mAlertDialog.dismiss());
		// Five items fit per row: the screen width minus 28 dp of padding is split in five. On a
		// 1080 px screen where 28 dp is 84 px, each item is (1080 - 84) / 5 = 199 px wide.
		final int itemWidth = (ScreenUtil.getScreentSize((AppCompatActivity) context).x 
				- ScreenUtil.dp2px(context, 28))/5;
		// The list must be non-null. An empty list yields a sheet holding only the cancel button.
		for (int i = 0; i < webViewAttachedToolBeans.size(); i++) {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout webViewAttachedToolItemView = (LinearLayout) LayoutInflater.from(context).
					inflate(R.layout.item_webviewattachedtool, null);

			ImageView imageView = (ImageView) webViewAttachedToolItemView.findViewById(R.id.image);
			android.widget.LinearLayout.LayoutParams imageParams = (android.widget.LinearLayout.LayoutParams) imageView.getLayoutParams();
			// Icons take 80% of the item width, capped at 56 dp. In the 199 px example, 199 * 0.8
			// truncates to 159, which stays under the 168 px cap at the same density.
			int width = (int) (itemWidth * 0.8);
			if (width > ScreenUtil.dp2px(context, 56)) {
				width = ScreenUtil.dp2px(context, 56);
			}
			imageParams.width = width;
			imageParams.height = width;
			imageView.setLayoutParams(imageParams);
			imageView.setImageResource(webViewAttachedToolBeans.get(i).imageResourceId);

			TextView label = (TextView) webViewAttachedToolItemView.findViewById(R.id.infotip);
			label.setText(webViewAttachedToolBeans.get(i).label);

			webViewAttachedToolItemView.setLayoutParams(params);
			autoWrapViewGroup.addView(webViewAttachedToolItemView);
			// The tag stores the item's position as a boxed Integer. The listener receives the
			// item view, so getTag() tells it which tool was picked.
			webViewAttachedToolItemView.setTag(i);
			webViewAttachedToolItemView.setOnClickListener(v -> {
				mAlertDialog.dismiss();
				// Dismisses before forwarding. The item view passed on is the same view as v,
				// because this listener is set on that view.
				if (listener != null) listener.onClick(webViewAttachedToolItemView);
			});
		}
		window.setContentView(dialogView);
		WindowManager.LayoutParams lp = window.getAttributes();
		if (lp != null) {
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = ScreenUtil.getScreentSize((AppCompatActivity) context).x;
			lp.gravity = Gravity.BOTTOM;
			window.setAttributes(lp);
		}
	}
	
	//---------------------------------------------------CommercialPublicityDialog ----------------------------------------

	/**
	 * show CommercialPublicityDialog
	 * @param context 
	 * @param commercialPublicityBeans
	 */
	public static void showCommercialPublicityDialog(final YBRETBaseActivity context, final List<BannerInfoBean> commercialPublicityBeans){
		// Shows the caller's banners one at a time and mutates the list. The first entry is
		// removed here, and when its dialog is dismissed by any route the method calls itself with
		// the shortened list. A list of three banners therefore gives three dialogs in a row, and
		// the chain stops once the list is empty or null.
		if (commercialPublicityBeans != null && commercialPublicityBeans.size() > 0) {
			final BannerInfoBean commercialPublicityBean = commercialPublicityBeans.remove(0);
			final AlertDialog mAlertDialog = new AlertDialog.Builder(context,R.style.Custom_Dialog_Style).create();
			mAlertDialog.show();
			// The back key can close this dialog but an outside touch cannot. Every dismissal,
			// whether from back, the close button or openDetail, triggers the next banner.
			mAlertDialog.setCancelable(true);
			mAlertDialog.setCanceledOnTouchOutside(false);
			mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					showCommercialPublicityDialog(context, commercialPublicityBeans);
				}
			});
			Window window = mAlertDialog.getWindow();
			View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_commercialpublicity, null);
			final ImageView publicityImage = (ImageView) dialogView.findViewById(R.id.image);
			final CardView gifImageCardView = (CardView) dialogView.findViewById(R.id.gifImageCardView);
			final GifImageView gifImage = (GifImageView) dialogView.findViewById(R.id.gifImage);
			final ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closeButton);
			// Images take 80% of the screen width, for example 864 px on a 1080 px wide screen.
			int width = (int) (ScreenUtil.getScreentSize(context).x*0.8);
			// URLs ending in .gif (case-sensitive) go to GifDownloadTask and the GifImageView;
			// everything else, including a null or empty URL, goes to Glide. In both branches the
			// image and close button are made visible, and the tap handler attached, only in the
			// ready callbacks.
			if (!TextUtils.isEmpty(commercialPublicityBean.picUrl) && commercialPublicityBean.picUrl.endsWith(".gif")) {
				 ViewGroup.LayoutParams params = gifImage.getLayoutParams();
				 params.width = width;
				 gifImage.setLayoutParams(params);
				closeButton.setTag(commercialPublicityBean.picUrl);
				 new GifDownloadTask(commercialPublicityBean.picUrl, gifImage, closeButton).start(context, new GifDownloadTask.GifDownloadTaskListener() {
					
					@Override
					public void onResourceReady() {
						gifImageCardView.setVisibility(View.VISIBLE);
						closeButton.setVisibility(View.VISIBLE);
						gifImageCardView.setOnClickListener( v -> {
							openDetail(context, commercialPublicityBean, mAlertDialog);
						});
					}
				});
			}else{
				LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) publicityImage.getLayoutParams();
				params.width = width;
				publicityImage.setLayoutParams(params);
				Glide.with(context).load(commercialPublicityBean.picUrl).dontAnimate().into(new SimpleTarget<GlideDrawable>() {

					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
						publicityImage.setImageDrawable(resource);
						publicityImage.setVisibility(View.VISIBLE);
						closeButton.setVisibility(View.VISIBLE);
						publicityImage.setOnClickListener( v -> {
							openDetail(context, commercialPublicityBean, mAlertDialog);
						});
					}

				});
			}
			// Content is set after the loaders start. The callbacks hold views from this same
			// inflated tree, so they update what is shown in the window.
			window.setContentView(dialogView);
			 closeButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mAlertDialog.dismiss();
				}
			});
			WindowManager.LayoutParams lp = window.getAttributes();
			if (lp != null) {
				lp.height = ScreenUtil.getScreentSize(context).y;
				lp.width = ScreenUtil.getScreentSize(context).x;
				lp.gravity = Gravity.CENTER;
				window.setAttributes(lp);
			}
		}
		
		
	}
	
	/**
	 * Forwards the banner's innerAppId, passing h5Info parsed as a JSONObject when it is non-empty
	 * and null otherwise. A JSONException or any other exception is printed and swallowed. The
	 * finally block always dismisses, so the banner closes and the next queued one appears even
	 * when forwarding fails.
	 */
	private static void openDetail(YBRETBaseActivity context, BannerInfoBean commercialPublicityBean, AlertDialog dialog){
		try {
			InnerAppForwardHelper.getInstance().
			requestForwardApp(commercialPublicityBean.innerAppId,
					!TextUtils.isEmpty(commercialPublicityBean.h5Info) ? new JSONObject(commercialPublicityBean.h5Info) : null,
							context);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dialog.dismiss();
		}
	
	}
	
	//---------------------------------------------------PrizesDialog ----------------------------------------

	/**
	 * show PrizesDialog
	 * @param context 
	 * @param listener 
	 * @param imgUrl 图片url
	 */
	public static void showPrizesDialog(final Context context,final PrizesDialogInterface listener,final String imgUrl){
		// Prize pop-up: tapping the loaded image calls onClick and tapping the close icon calls
		// onClose, each before dismissing. A back press dismisses without calling either. It uses
		// the same .gif versus Glide split as the banner dialog.
		final AlertDialog mAlertDialog = new AlertDialog.Builder(context,R.style.Custom_Dialog_Style).create();
		mAlertDialog.show();
		mAlertDialog.setCancelable(true);
		mAlertDialog.setCanceledOnTouchOutside(false);
		Window window = mAlertDialog.getWindow();
		View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_prizesdialog, null);
		window.setContentView(dialogView);
		WindowManager.LayoutParams lp = window.getAttributes();
		if (lp != null) {
			lp.height = ScreenUtil.getScreentSize((AppCompatActivity) context).y;
			lp.width = ScreenUtil.getScreentSize((AppCompatActivity) context).x;
			lp.gravity = Gravity.CENTER;
			window.setAttributes(lp);
		}
		final ImageView prizesImage = (ImageView) dialogView.findViewById(R.id.prizesImage);
		ImageView prizesClose = (ImageView) dialogView.findViewById(R.id.prizesClose);
		final GifImageView gifImage = (GifImageView) dialogView.findViewById(R.id.gifImage);
		if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith(".gif")) {
			 prizesClose.setTag(imgUrl);
			 new GifDownloadTask(imgUrl, gifImage, prizesClose).start(context, new GifDownloadTask.GifDownloadTaskListener() {

				@Override
				public void onResourceReady() {
					gifImage.setVisibility(View.VISIBLE);
					prizesClose.setVisibility(View.VISIBLE);
					gifImage.setOnClickListener(v -> {
						if (listener != null)
							listener.onClick();
						mAlertDialog.dismiss();
					});
				}
			});
		}else{
			Glide.with(context).load(imgUrl).dontAnimate().into(new SimpleTarget<GlideDrawable>() {

				public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
					prizesImage.setImageDrawable(resource);
					prizesImage.setVisibility(View.VISIBLE);
					prizesClose.setVisibility(View.VISIBLE);
					prizesImage.setOnClickListener(v -> {
						if (listener != null)
							listener.onClick();
						mAlertDialog.dismiss();
					});
				}

			});
		} 
		
		prizesClose.setOnClickListener( v -> {
			if (listener != null)
				listener.onClose();
			mAlertDialog.dismiss();
		});
		
	}


	/**
	 * Callbacks for the prize dialog. Neither one fires when the dialog is closed with the back
	 * key.
	 */
	public interface PrizesDialogInterface{
		void onClick();
		void onClose();
	}
	
	//---------------------------------------------------EnsureDialog ----------------------------------------
	public static void showEnsureDialog(final Context context, String title,
			String confirmStr,final OnClickListener confirmListener){
		
		// Single-button variant: the cancel button is hidden, and an empty or null label falls
		// back to 确认.
		String confirmText = TextUtils.isEmpty(confirmStr) ? "确认" : confirmStr;
		new EnsureDialog(context).builder()
				.setGravity(Gravity.CENTER).setTitle(title).setCancelable(false)
				.setCancelVisble(false).setPositiveButton(confirmText,confirmListener).show();
		
	}
	
	public static void showEnsureDialog(final Context context, String title,
			String cancelStr,final OnClickListener cancelListener,String confirmStr,
			final OnClickListener confirmListener) {

		// Two-button variant in which empty or null labels fall back to 取消 and 确认.
		String cancelText = TextUtils.isEmpty(cancelStr) ? "取消" : cancelStr;
		String confirmText = TextUtils.isEmpty(confirmStr) ? "确认" : confirmStr;

		new EnsureDialog(context).builder()
				.setGravity(Gravity.CENTER).setTitle(title).setCancelable(false)
				.setCancelVisble(true).setNegativeButton(cancelText, cancelListener)
				.setPositiveButton(confirmText, confirmListener).show();

	}
	
	public static void showEnsureDialog(final Context context, String title, String subTitle,
			String cancelStr,final OnClickListener cancelListener,String confirmStr,
			final OnClickListener confirmListener) {

		String cancelText = TextUtils.isEmpty(cancelStr) ? "取消" : cancelStr;
		String confirmText = TextUtils.isEmpty(confirmStr) ? "确认" : confirmStr;

		// Same as the two-button variant, with a subtitle added.
		new EnsureDialog(context).builder().setGravity(Gravity.CENTER)
				.setSubTitle(subTitle).setTitle(title).setCancelable(false)
				.setCancelVisble(true).setNegativeButton(cancelText, cancelListener)
				.setPositiveButton(confirmText, confirmListener).show();
	}
	//---------------------------------------------------showWebViewEnsureDialog ----------------------------------------

	public static void showWebViewEnsureDialog(final Context context, CharSequence title,
			String url, String cancelStr, final OnClickListener cancelListener,
			String confirmStr, final OnClickListener confirmListener) {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(context,R.style.Custom_Dialog_Style).create();
		mAlertDialog.show();
		mAlertDialog.setCancelable(false);
		mAlertDialog.setCanceledOnTouchOutside(false);
		Window window = mAlertDialog.getWindow();
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_webview, null);
		window.setContentView(dialogView);
		WindowManager.LayoutParams lp = window.getAttributes();
		if (lp != null) {
			lp.height = ScreenUtil.getScreentSize((AppCompatActivity) context).y;
			lp.width = ScreenUtil.getScreentSize((AppCompatActivity) context).x;
			lp.gravity = Gravity.CENTER;
			window.setAttributes(lp);
		}
		LinearLayout coreArea = (LinearLayout) dialogView.findViewById(R.id.coreArea);
		ViewGroup.LayoutParams params = coreArea.getLayoutParams();
		// The web area is 70% of the window height and 80% of its width. For a 1920 by 1080 window
		// that is 1344 by 864 px.
		params.height = (int) (lp.height * 0.7);
		params.width = (int) (lp.width * 0.8);
		coreArea.setLayoutParams(params);
		WebView webView = (WebView) dialogView.findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		// The page at url is loaded with JavaScript enabled.
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(url);
		
		LinearLayout titleArea = (LinearLayout) dialogView.findViewById(R.id.titleArea);
		 // Only a null title hides the title row; an empty CharSequence still shows an empty row.
		 if (title == null) {
			 titleArea.setVisibility(View.GONE);
		 }else{
			 // title
			TextView titleTv = (TextView) dialogView.findViewById(R.id.tv_title);
			titleTv.setText(title);
		 }
		  
		String cancelText = TextUtils.isEmpty(cancelStr) ? "取消" : cancelStr;
		String confirmText = TextUtils.isEmpty(confirmStr) ? "确认" : confirmStr;
		TextView cancelTv = (TextView) dialogView.findViewById(R.id.tv_cancel);
		TextView confirmTv = (TextView) dialogView.findViewById(R.id.tv_sure);
		cancelTv.setText(cancelText);
		confirmTv.setText(confirmText);
		        
		//取消 
		cancelTv.setOnClickListener( v -> {
			// Unlike the EnsureDialog variants, here the caller's listener runs before this dialog
			// is dismissed.
			if (cancelListener != null) cancelListener.onClick(v);
			mAlertDialog.dismiss();
		});
		
		// 确定 
		confirmTv.setOnClickListener( v -> {
			if (confirmListener != null) confirmListener.onClick(v);
			mAlertDialog.dismiss();
		});
	}

	//---------------------------------------------------showFingerPrintDialog ----------------------------------------
    public static void showFingerprintDialog(final Context context, final Handler zwHandle){

		// Bottom sheet that runs a fingerprint scan and reports each outcome to zwHandle as a
		// Message. The codes are what 1 for an error (arg1 holds the error code), 2 for success, 3
		// for an unrecognised finger and 4 for a help hint. Error and success dismiss the sheet,
		// while failure and help keep it open and show the error icon with a hint.
		final AlertDialog mAlertDialog = new AlertDialog.Builder(context,R.style.Custom_Dialog_Style).create();
		mAlertDialog.show();
		mAlertDialog.setCancelable(true);
		mAlertDialog.setCanceledOnTouchOutside(true);
		Window window = mAlertDialog.getWindow();
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_finger_print, null);
		window.setContentView(dialogView);
		WindowManager.LayoutParams lp = window.getAttributes();
		if (lp != null) {
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = ScreenUtil.getScreentSize((AppCompatActivity) context).x;
			lp.gravity = Gravity.BOTTOM;
			window.setAttributes(lp);
		}

        ImageView iv_zw=(ImageView) dialogView.findViewById(R.id.iv_zw);
        TextView tv_hint=(TextView) dialogView.findViewById(R.id.tv_hint);
        TextView tv_cancel=(TextView) dialogView.findViewById(R.id.tv_cancel);


        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
        final CancellationSignal mCancellationSignal = new CancellationSignal();
        // authenticate is given no crypto object, flags 0 and zwHandle as its handler. The
        // callbacks below are therefore delivered on that handler's Looper, and they touch views,
        // so it must be the main thread's Looper.
        fingerprintManagerCompat.authenticate(null, 0, mCancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {

            /**
             * 当出现错误的时候回调此函数，比如多次尝试都失败了的时候，errString是错误信息
             * @param errorCode
             * @param errString
             */
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // An error ends the scan, so the sheet is closed after the error code is forwarded
                // in arg1.
                zwHandle.obtainMessage(1,errorCode,0).sendToTarget();
                Log.e("1aaaaa", "" + errorCode + errString);
                mAlertDialog.dismiss();
            }

            /**
             * 当验证的指纹不是系统录入的指纹时，调用此函数
             */
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A non-matching finger does not end the scan; only the sheet's icon and hint
                // change.
                zwHandle.obtainMessage(3).sendToTarget();
                Log.e("3aaaaa", "失败");
                iv_zw.setImageResource(R.mipmap.img_zw_error);
                tv_hint.setVisibility(View.VISIBLE);
                tv_hint.setText("验证失败");
            }

            /**
             * 验证过程中出现可恢复的提示信息时回调此函数，helpString是提示信息
             * @param helpCode
             * @param helpString
             */
            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                zwHandle.obtainMessage(4).sendToTarget();
                Log.e("4aaaaa", "" + helpCode + helpString);
                iv_zw.setImageResource(R.mipmap.img_zw_error);
                tv_hint.setVisibility(View.VISIBLE);
                tv_hint.setText(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                zwHandle.obtainMessage(2).sendToTarget();
                Log.e("2aaaaa", "成功");
                mAlertDialog.dismiss();
            }
        }, zwHandle);


        tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Cancelling the signal stops the scan but does not dismiss the sheet here.
				// Closing relies on the framework reporting the cancellation through
				// onAuthenticationError.
				mCancellationSignal.cancel();

			}
		});
		// A back press or outside touch cancels the dialog, and this stops the scan so it does not
		// outlive the sheet.
		mAlertDialog.setOnCancelListener(dialog -> mCancellationSignal.cancel());



	}

	/**
	 * Callbacks for the user policy dialog: onAgreement fires after the commit button dismisses
	 * it, and onClose fires from the close button, which leaves the dialog showing.
	 */
	public interface PolicyAgreementDialogInterface{
		void onAgreement();
		void onClose();
	}

}
