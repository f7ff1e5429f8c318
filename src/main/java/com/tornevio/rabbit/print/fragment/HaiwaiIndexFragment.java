/*
 * Drives a home screen with a banner, feature tiles, a battery icon and a scan button. When
 * initView runs it lets content extend under a transparent status bar, sizes six tile images to
 * their bitmaps' aspect ratio, loads banner slides from the server and wires the scan button.
 * Scanning first checks the camera permission, then that Bluetooth is available and turned on,
 * then opens a QR scanner; the scanned text leads to a Bluetooth printer connection, a web page,
 * or a dialog. Battery events from EventBus, delivered on the main thread, switch the battery icon
 * by voltage, and each bound tile click starts one activity.
 */
package com.tornevio.rabbit.print.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.example.printlibrary.utils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qfxl.view.banner.Banner;
import com.tornevio.rabbit.print.PrintTUtil.PrintScranData;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.BannerAdapter;
import com.tornevio.rabbit.print.base.BaseFragment;
import com.tornevio.rabbit.print.bean.BluetoothInfoBean;
import com.tornevio.rabbit.print.bean.PrintLoginBean;
import com.tornevio.rabbit.print.bluetooth.BtContext;
import com.tornevio.rabbit.print.dialogs.DialogSaoma;
import com.tornevio.rabbit.print.event.BatteryEvent;
import com.tornevio.rabbit.print.event.BlueConnectEvent;
import com.tornevio.rabbit.print.index.EditBannerActivity;
import com.tornevio.rabbit.print.index.BoardActivity;
import com.tornevio.rabbit.print.index.QuestionCollectActivity;
import com.tornevio.rabbit.print.index.PenFilelistActivity;
import com.tornevio.rabbit.print.index.GraphicEditorActivity;
import com.tornevio.rabbit.print.index.HistoricalNoteActivity;
import com.tornevio.rabbit.print.index.KanjiPostActivity;
import com.tornevio.rabbit.print.index.NetMaterialActivity;
import com.tornevio.rabbit.print.index.QuestionActivity;
import com.tornevio.rabbit.print.index.SoundRecordingActivity;
import com.tornevio.rabbit.print.index.TagActivity;
import com.tornevio.rabbit.print.index.TextExtractionActivity;
import com.tornevio.rabbit.print.index.TiyanActivity;
import com.tornevio.rabbit.print.index.TranslateActivity;
import com.tornevio.rabbit.print.index.WebPageActivity;
import com.tornevio.rabbit.print.utils.PreferenceUtil;
import com.tornevio.rabbit.print.utils.RequestData;
import com.tornevio.rabbit.print.utils.Utils;
import com.tornevio.rabbit.print.utils.slidepager.ViewPagerAdapter;
import com.tornevio.rabbit.print.widget.CustomFragmentPagerAdapter;
import com.tornevio.rabbit.print.widget.MyimageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class HaiwaiIndexFragment extends BaseFragment {
	Unbinder unbinder;
	Unbinder unbinder1;
	Unbinder unbinder2;

	@BindView(R.id.iv_main_saoma)
	LinearLayout iv_main_saoma;
	@BindView(R.id.OCRlayout)
	RelativeLayout OCRlayout;
	@BindView(R.id.fanyilayout)
	LinearLayout fanyilayout;
	@BindView(R.id.lishilayout)
	LinearLayout lishilayout;


	@BindView(R.id.noteprint)
	MyimageView noteprint;
	@BindView(R.id.taglayout)
	MyimageView taglayout;
	@BindView(R.id.newsouti)
	MyimageView newsouti;
	@BindView(R.id.newcuoti)
	MyimageView newcuoti;
	@BindView(R.id.newwenzi)
	MyimageView newwenzi;
	@BindView(R.id.picprint)
	MyimageView picprint;


	private CustomFragmentPagerAdapter PagerAdapter;
	private ViewPagerAdapter mAdapter;
	private IndexFragmentSubitem indexFragment;
	private IndexFragmentSubitem3 indexFragmentSubitem2;

	@BindView(R.id.tiyanlayout)
	LinearLayout tiyanlayout;
	@BindView(R.id.pageone)
	LinearLayout pageone;
	@BindView(R.id.pagetwo)
	LinearLayout pagetwo;
	@BindView(R.id.scroll)
	NestedScrollView scroll;
	private ArrayList<Fragment> list = new ArrayList<>();
	/**
	 * Banner slides, one map per slide with the keys url and jumpLink. findBanner refills it and
	 * hands it to BannerAdapter, and the click handler reads it by position, so list order must
	 * match the adapter's pages.
	 */
	private List<HashMap<String, String>> stringList = new ArrayList<>();
	@BindView(R.id.banner)
	Banner banner;
	@BindView(R.id.wendanglayout)
	LinearLayout wendanglayout;
	@BindView(R.id.wangyelayout)
	RelativeLayout wangyelayout;
	@BindView(R.id.sucailayout)
	RelativeLayout sucailayout;
	@BindView(R.id.yuyinlayout)
	RelativeLayout yuyinlayout;
	@BindView(R.id.zitielayout)
	LinearLayout zitielayout;
	@BindView(R.id.tiaofulayout)
	RelativeLayout tiaofulayout;
	@BindView(R.id.sumiaolayout)
	RelativeLayout sumiaolayout;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.battery)
	ImageView battery;

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_haiwai;
	}

	@Override
	protected void regUIEvent() {

	}

	@Override
	protected void initView() {
		/**
		 * 内容延伸到透明状态栏下
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View decorView = getActivity().getWindow().getDecorView();
			// LAYOUT_FULLSCREEN lets the layout draw behind the status bar and LAYOUT_STABLE keeps
			// the insets fixed while bars change. Together with the transparent status bar color
			// this shows the banner under the bar. The block is limited to Lollipop and later
			// because setStatusBarColor only exists from that API level.
			int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			decorView.setSystemUiVisibility(option);
			getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		ImmersionBar.with(this)
				.navigationBarColor(R.color.colorPrimary)
				.init();
		// Pads the toolbar by the status bar height, so its content is not hidden now that the
		// layout extends under the bar.
		ImmersionBar.setTitleBar(this, toolbar);
		// Registration is what lets the two @Subscribe onEvent methods below receive
		// BlueConnectEvent and BatteryEvent posts.
		EventBus.getDefault().register(this);
		String[] titles = new String[]{
				AppContext.context.getString(R.string.home),
				AppContext.context.getString(R.string.setting)};
		initViews();
		findBanner();
		iv_main_saoma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without camera permission the request goes out with code 1, and
				// onRequestPermissionsResult starts the scan if it is granted. The Bluetooth
				// checks below only run once permission is already held.
				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
						!= PackageManager.PERMISSION_GRANTED) {
					//先判断有没有权限 ，没有就在这里进行权限的申请
					requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
				} else {
					//说明已经获取到摄像头权限了 想干嘛干嘛
					if (!BtContext.getmInstance().getService().isAvailable()) {
						Log.d("tag", "蓝牙不可用");
					} else if (!BtContext.getmInstance().getService().isBTopen()) {
						// Asks the user to turn Bluetooth on; this branch does not start the scan,
						// so the button must be tapped again afterwards.
						Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
						startActivityForResult(intent, REQUEST_CODE_SCAN);
					} else {
						Saoma();
					}
				}

			}

		});
	}

	/**
	 * 获取首页轮播图
	 */
	public void findBanner() {
		// Form fields sent with the POST that asks the server for the home banner slides.
		FormBody formBody = new FormBody.Builder()
				.add("type", "1")
				.add("channelId", "1001-1001-1005")
				.build();
		SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
		pDialog.setTitleText(getString(R.string.loading));
		RequestData.OKHttpPost(pDialog, AppUrl.findBanner(), formBody, new RequestData.CallBackResult() {
			@Override
			public void onSuccess(JSONObject json) {
				// When the response has no data array, the earlier slides and adapter stay as they
				// were.
				if (json.optJSONArray("data") != null) {
					JSONArray jsonarr = json.optJSONArray("data");
					// Clearing first keeps repeated calls from stacking duplicate slides in the
					// list.
					stringList.clear();
					for (int i = 0; i < jsonarr.length(); i++) {
						JSONObject jsonObject = jsonarr.optJSONObject(i);
						HashMap<String, String> map = new HashMap<>();
						// optString returns an empty string for a missing key, so the stored
						// jumpLink is never null here. The empty-string check in the click handler
						// is what skips slides without a link.
						map.put("url", jsonObject.optString("url"));
						map.put("jumpLink", jsonObject.optString("jumpLink"));
						stringList.add(map);
					}
					// With clipping off, neighbouring pages can draw outside the pager's own
					// bounds.
					banner.getViewPager().setClipChildren(false);

					RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) banner.getViewPager().getLayoutParams();
					CollapsingToolbarLayout.LayoutParams collapsingParams = (CollapsingToolbarLayout.LayoutParams) banner.getLayoutParams();
					// Banner height is 52% of the screen width; for a 1080 px wide screen, 1080 *
					// 0.52 = 561.6, which the cast truncates to 561 px. The cast above assumes the
					// banner's parent is a CollapsingToolbarLayout, otherwise it throws
					// ClassCastException.
					collapsingParams.height = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.52);
					banner.setLayoutParams(collapsingParams);
					banner.getViewPager().setLayoutParams(relativeLayoutParams);
					// Keeps up to three pages on each side of the current one alive, so swiping
					// between loaded slides does not rebuild them.
					banner.setOffscreenPageLimit(3)
							.setAdapter(new BannerAdapter(getActivity(), stringList, new BannerAdapter.OnBannerClickListener() {
								@Override
								public void onBannerClick(int position) {
									// Slides with an empty link do nothing when clicked. Otherwise
									// ACTION_VIEW lets the system choose an app for the URI, and
									// startActivity throws ActivityNotFoundException if no app can
									// handle it.
									if (stringList.get(position).get("jumpLink") != null
											&& !stringList.get(position).get("jumpLink").isEmpty()) {
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);
										Uri content_url = Uri.parse(stringList.get(position).get("jumpLink"));
										intent.setData(content_url);
										startActivity(intent);
									}
								}
							}));
				}
			}

			@Override
			public void onFailure(JSONObject json) {

			}
		});
	}

	/**
	 * Each tile pairs a drawable with the layout that holds it; setImageViewWideHigh later sets
	 * the tile's height from the bitmap's ratio.
	 */
	private void initViews() {
		Bitmap bitmapsouti = readBitMap(getActivity(), R.mipmap.xfsouti);
		setImageViewWideHigh(pageone, newsouti, bitmapsouti);
		Bitmap bitmapcuoti = readBitMap(getActivity(), R.mipmap.xfcuoti);
		setImageViewWideHigh(pageone, newcuoti, bitmapcuoti);
		Bitmap bitmappic = readBitMap(getActivity(), R.mipmap.hwtp);
		setImageViewWideHigh(pagetwo, picprint, bitmappic);
		Bitmap bitmapzhitiao = readBitMap(getActivity(), R.mipmap.hwzhitiao);
		setImageViewWideHigh(pagetwo, newwenzi, bitmapzhitiao);
		Bitmap bitmapprint = readBitMap(getActivity(), R.mipmap.hwb);
		setImageViewWideHigh(pagetwo, noteprint, bitmapprint);
		Bitmap bitmaptag = readBitMap(getActivity(), R.mipmap.hwbq);
		setImageViewWideHigh(pagetwo, taglayout, bitmaptag);
	}

	/**
	 * 设置顶部tab的样式
	 */
	public View getTabView(String title, int viewId) {
		// Inflating with a null parent means the root layout params in tab_item_indx are not
		// applied; the view gets its size from the tab it is set on.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_indx, null);
		TextView textView = view.findViewById(R.id.textview);
		textView.setText(title);
		ImageView imageView = view.findViewById(R.id.imageview);
		imageView.setImageResource(viewId);
		return view;
	}

	/**
	 * Selected look: black text and the dian dot. Positions 0 and 1 get the same image, and any
	 * other position keeps its current image.
	 */
	private void changeTabSelect(TabLayout.Tab tab) {
		View view = tab.getCustomView();
		ImageView imageView = view.findViewById(R.id.imageview);
		TextView textView = view.findViewById(R.id.textview);
		textView.setTextColor(getResources().getColor(R.color.black));
		if (tab.getPosition() == 0) {
			imageView.setImageResource(R.mipmap.dian);
		} else if (tab.getPosition() == 1) {
			imageView.setImageResource(R.mipmap.dian);
		}
	}

	/**
	 * Counterpart of changeTabSelect: grey hint text and the dian2 dot.
	 */
	private void changeTabNormal(TabLayout.Tab tab) {
		View view = tab.getCustomView();
		ImageView imageView = view.findViewById(R.id.imageview);
		TextView textView = view.findViewById(R.id.textview);
		textView.setTextColor(getResources().getColor(R.color.et_hint_text_gray));
		if (tab.getPosition() == 0) {
			imageView.setImageResource(R.mipmap.dian2);
		} else if (tab.getPosition() == 1) {
			imageView.setImageResource(R.mipmap.dian2);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case 1:
				// grantResults can be empty if the permission request was interrupted, so the
				// length check comes before reading index 0.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//说明权限申请成功 想干嘛干嘛
					LogUtils.d("Permission" + permissions);
					Saoma();
				} else {
					Toast.makeText(getActivity(), "你拒绝了权限申请，可能无法打开相机扫码哟！", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	/**
	 * Request code used for the Bluetooth enable intents started from the scan button and the scan
	 * result.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private DialogSaoma dialogSaoma;

	private void Saoma() {
		// Calls stop on the Bluetooth service before the scanner opens.
		BtContext.getmInstance().getService().stop();
		// QR-only scan (type 1) that reads just the framed center area, plays a sound on success,
		// and draws a white frame and line under an empty, transparent title.
		QrConfig qrConfig = new QrConfig.Builder()
				.setDesText("(识别二维码)")//扫描框下文字
				.setShowDes(false)//是否显示扫描框下面文字
				.setShowLight(false)//显示手电筒按钮
				.setShowTitle(true)//显示Title
				.setShowAlbum(true)
				.setCornerColor(Color.WHITE)//设置扫描框颜色
				.setLineColor(Color.WHITE)//设置扫描线颜色
				.setLineSpeed(3000)//设置扫描线速度
				.setScanType(1)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
				.setScanViewType(1)//设置扫描框类型（矩形或者圆形）
				.setCustombarcodeformat(QrConfig.BARCODE_I25)//此项只有在扫码类型为TYPE_CUSTOM时才有效
				.setPlaySound(true)//是否扫描成功后bi~的声音
				.setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
				.setTitleText("")//设置Tilte文字
				.setTitleBackgroudColor(Color.TRANSPARENT)//设置Title背景色
				.setTitleTextColor(Color.WHITE)//设置Title文字颜色
				.create();

		QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {
			@Override
			public void onScanSuccess(String result) {
				Log.e("扫描二维码", result);
				// Example: for "...BluetoohName=P1&mac=AA:BB&pin=0", 13 is the length of
				// "BluetoohName=", so the name runs from just after it to "&mac", giving "P1". 4
				// is the length of "mac=", so the address runs to "&pin", giving "AA:BB". If an
				// end marker is missing, indexOf returns -1, the end is below the start, and the
				// value becomes "".
				if (result.contains("BluetoohName")) {
					int BluetoohName = result.indexOf("BluetoohName=");
					int mac = result.indexOf("&mac");

					int address = result.indexOf("mac=");
					int addressnum = result.indexOf("&pin");

					String bluetoohNames = mac < BluetoohName + 13 ? "" : result.substring(BluetoohName + 13, mac);
					BluetoothInfoBean bean = new BluetoothInfoBean();
					String addressname = addressnum < address + 4 ? "" : result.substring(address + 4, addressnum);
					Log.d("扫描二维码bluetoothname", bluetoohNames + " " + addressname);
					bean.setAddress(addressname);
					bean.setName(bluetoohNames);
					// Saved printer name and address, and the previous scan data, are blanked
					// before the new scan's values are stored.
					PreferenceUtil.setStringValue(getActivity(), "Bluetoothaddress", "");
					PreferenceUtil.setStringValue(getActivity(), "Bluetoothname", "");
					PrintScranData.getinstance().clearData();
					try {
						// Any exception here, for example a non-numeric dpi making parseInt throw,
						// is logged and skipped. The setters called before it have already changed
						// the bean, but setPrintInfoBean is then not called, and the connection
						// step below still runs.
						Map<String, String> map = Utils.getUrlParams(result);
						PrintLoginBean printInfoBean = PrintScranData.getinstance().getmPrintInfoBean();
						printInfoBean.setBTAddress(map.get("mac"));
						printInfoBean.setSn(map.get("sn"));
						printInfoBean.setId(map.get("id"));
						// dpi is only written when the parameter is present and not empty, so the
						// bean keeps its existing dpi otherwise.
						if (map.get("dpi") != null && !map.get("dpi").equals("")) {
							printInfoBean.setDpi(Integer.parseInt(map.get("dpi")));
						}
						PrintScranData.getinstance().setPrintInfoBean(printInfoBean);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!BtContext.getmInstance().getService().isAvailable()) {
						Log.d("tag", "蓝牙不可用");
					} else if (!BtContext.getmInstance().getService().isBTopen()) {
						Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
						startActivityForResult(intent, REQUEST_CODE_SCAN);
					} else {
						try {
							// Connects using the address cut out by substring above, not the mac
							// parameter from the map. Any exception, including a null device
							// failing at the log line, ends in a toast that shows the address.
							BluetoothDevice btDev = BtContext.getmInstance().getService().getDevByMac(bean.getAddress());
							LogUtils.d("BluetoothDevice" + btDev.getAddress() + " " + btDev.getName());
							BtContext.getmInstance().btconnect(btDev, null);
						} catch (Exception e) {
							Toast.makeText(getActivity(),
									"蓝牙连接异常:" + bean.getAddress(), Toast.LENGTH_LONG)
									.show();
						}
					}
				} else if (result.contains("http")) {
					// Text without BluetoohName but containing "http" opens in WebPageActivity
					// with request code 35, the same code the web tile uses.
					startActivityForResult(new Intent(getActivity(), WebPageActivity.class).putExtra("URL", result), 35);
				} else {
					// Text matching neither case is shown in DialogSaoma, which receives the raw
					// scan result.
					dialogSaoma = new DialogSaoma(getActivity(), new DialogSaoma.BackString() {
						@Override
						public void backResult(String result) {
							switch (result) {
								case "新建图标":
									break;
								case "二维码":
									break;
							}

						}
					}, result);
					dialogSaoma.show();

				}
			}
		}, new QrManager.LeadTextCallBack() {
			@Override
			public void clickOk() {

			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.O)
	public void onEvent(BlueConnectEvent event) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.O)
	public void onEvent(BatteryEvent event) {
		if (event.getVisible()) {
			// The battery text must contain "mv", since everything before it is parsed as
			// millivolts. Example: "7850mv" gives 7850 > 7700 and icon bat01; 7200 gives bat02;
			// 7000 or below gives bat03.
			String num = event.getBattery().substring(0, event.getBattery().indexOf("mv"));
			if (Integer.parseInt(num) > 7700) {
				battery.setBackgroundResource(R.mipmap.bat01);
			} else if (Integer.parseInt(num) > 7000) {
				battery.setBackgroundResource(R.mipmap.bat02);
			} else {
				battery.setBackgroundResource(R.mipmap.bat03);
			}
			LogUtils.d("首页 " + num);
			// The icon is only shown while events report visible; an invisible event hides it and
			// takes no space in the layout.
			battery.setVisibility(View.VISIBLE);
		} else {
			battery.setVisibility(View.GONE);
		}
	}

	/**
	 * 按图片宽高比设置控件高度
	 */
	public void setImageViewWideHigh(LinearLayout layout, ImageView imageView, final Bitmap bitmap) {
		ViewGroup.LayoutParams para = imageView.getLayoutParams();
		// measure(0, 0) measures with UNSPECIFIED specs. The real width is read inside post, which
		// runs after the layout pass already queued.
		layout.measure(0, 0);
		layout.post(new Runnable() {
			@Override
			public void run() {
				LogUtils.d("控件宽 " + bitmap.getWidth());
				LogUtils.d("控件高 " + bitmap.getHeight());
				// Example: a 600 x 300 bitmap gives scale 0.5, so a tile 1000 px wide gets a
				// height of 500 px. If the view has not been laid out yet, its width and so its
				// height are 0.
				float scale = (float) bitmap.getHeight() / (float) bitmap.getWidth();
				WindowManager windowManager = getActivity().getWindowManager();
				DisplayMetrics displaysMetrics = new DisplayMetrics();
				windowManager.getDefaultDisplay().getMetrics(displaysMetrics);
				int widthTemp = imageView.getWidth();
				LogUtils.d("控件宽 屏幕" + widthTemp);
				int heightPixels = displaysMetrics.heightPixels;
				// 要改变的宽度
				para.width = widthTemp;
				// 要改变的高度
				para.height = (int) (widthTemp * scale);

				// CENTER_CROP fills the resized view without distortion; because the view already
				// matches the bitmap's ratio, little or nothing is cropped.
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setAdjustViewBounds(true);
				imageView.setLayoutParams(para);
				imageView.setImageBitmap(bitmap);
			}
		});
	}

	/**
	 * 读取大图片，显示正常
	 *
	 * @param context
	 * @param resId
	 * @return
	 */
	public Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha, halving
		// memory for these large tile images. The purgeable and shareable flags are ignored from
		// Lollipop on.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			// The stream is closed once decoding is done; a failure to close is only logged, and
			// the decoded bitmap is still returned.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the @BindView fields and @OnClick handler to the view built by the superclass.
		// unbinder2 is released in onDestroyView, after which the bound fields are cleared.
		unbinder2 = ButterKnife.bind(this, view);
		return view;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder2.unbind();
	}

	@OnClick({R.id.yuyinlayout,
			R.id.newcuoti,
			R.id.newsouti,
			R.id.newwenzi,
			R.id.picprint,
			R.id.tiaofulayout,
			R.id.noteprint,
			R.id.wangyelayout,
			R.id.sucailayout,
			R.id.sumiaolayout,
			R.id.zitielayout,
			R.id.fanyilayout,
			R.id.taglayout,
			R.id.OCRlayout,
			R.id.wendanglayout,
			R.id.tiyanlayout,
			R.id.lishilayout})
	public void onClick(View view) {
		// One activity per tile. Three tiles open GraphicEditorActivity and are told apart by
		// their extras: isTUYA for sumiaolayout, isPicPrint for picprint, and none for newwenzi.
		switch (view.getId()) {
			case R.id.OCRlayout:
				startActivity(TextExtractionActivity.class);
				break;
			case R.id.fanyilayout:
				startActivity(TranslateActivity.class);
				break;
			case R.id.newcuoti:
				startActivity(QuestionCollectActivity.class);
				break;
			case R.id.zitielayout:
				startActivity(KanjiPostActivity.class);
				break;
			case R.id.taglayout:
				startActivity(TagActivity.class);
				break;
			case R.id.newwenzi:
				startActivity(GraphicEditorActivity.class);
				break;
			case R.id.newsouti:
				startActivity(QuestionActivity.class);
				break;
			case R.id.mobanlayout:
				startActivity(BoardActivity.class);
				break;
			case R.id.lishilayout:
				startActivity(HistoricalNoteActivity.class);
				break;
			case R.id.tiaofulayout:
				startActivity(EditBannerActivity.class);
				break;
			case R.id.tiyanlayout:
				startActivity(TiyanActivity.class);
				break;
			case R.id.sumiaolayout:
				startActivity(new Intent(getActivity(), GraphicEditorActivity.class).putExtra("isTUYA", true));
				break;
			case R.id.sucailayout:
				startActivity(NetMaterialActivity.class);
				break;
			case R.id.wangyelayout:
				// Results from the web page and sound recording screens use request codes 35 and
				// 5; the recording screen also gets isMain set to true.
				startActivityForResult(new Intent(getActivity(), WebPageActivity.class).putExtra("URL", "https://www.google.com/"), 35);
				break;
			case R.id.webbenlayout:
				startActivity(new Intent(getActivity(), GraphicEditorActivity.class).putExtra("isWenzi", true));
				break;
			case R.id.noteprint:
				startActivity(BoardActivity.class);
				break;
			case R.id.picprint:
				startActivity(new Intent(getActivity(), GraphicEditorActivity.class).putExtra("isPicPrint", true));
				break;
			case R.id.wendanglayout:
				startActivity(PenFilelistActivity.class);
				break;
			case R.id.yuyinlayout:
				startActivityForResult(new Intent(getActivity(), SoundRecordingActivity.class).putExtra("isMain", true), 5);
				break;
		}
	}

}
