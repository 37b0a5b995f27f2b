/*
 * Collects a contact name, phone, three-part area and detail line, and posts them to the
 * add-address or edit-address endpoint. onCreate reads the "type" extra to choose the mode and
 * builds a CityPicker preset either to the passed address or to the fixed default area. In edit
 * mode it fetches the stored address so getAddressServer can fill the form and replace mAddress.
 * The picker callback and the default checkbox write mProvince, mCity, mArea and mIsDefault, which
 * the save click later reads through insertAddress or editAddress. Both save paths close the
 * screen when the server reports success.
 */
package com.ixvera.qichenglive.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.AddressBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.io.IOException;

import okhttp3.Call;

/**
 * 添加/编辑地址
 */
public class AddressNewActivity extends BaseActivity {
  /**
   * Log tag for the error and failure callbacks of the two save requests.
   */
  private static final String TAG = "AddressAddActivity";
  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.rl_back)
  RelativeLayout rlBack;
  @BindView(R.id.center_title)
  TextView centerTitle;
  @BindView(R.id.right_title)
  TextView rightTitle;
  @BindView(R.id.tv_nick)
  EditText tvNick;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.et_address)
  EditText etAddress;
  @BindView(R.id.btn_exit)
  TextView btnExit;
  @BindView(R.id.cb_address_default)
  CheckBox cbAddressDefault;
  @BindView(R.id.tv_select_area)
  TextView tvSelectArea;

  /**
   * Mode flag read once in onCreate and checked again on save; "1" selects adding.
   */
  private String mStrOptionType;
  /**
   * Built in both branches of onCreate, so onViewClicked can show it without a null check.
   */
  private CityPicker mCityPicker;
  /**
   * Address being edited: first the copy from the intent, then the parsed server copy; its id and
   * area parts back editAddress.
   */
  AddressBean mAddress = null;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_address_new;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding has to come before rightTitle and the other view fields are used below.
    ButterKnife.bind(this);
    rightTitle.setText(getResources().getString(R.string.save));
    // A value of "1" means add; any other value, null included, opens the screen in edit mode and
    // expects an AddressBean under "lsaddress" (without one, saving adds the address).
    mStrOptionType = getIntent().getStringExtra("type");

    //三级联动城市选择器
    if ("1".equals(mStrOptionType)) {
      centerTitle.setText("新增地址");
      // mSelectArea is declared lower in the class, but it is already set here because field
      // initializers run when the activity is constructed.
      mCityPicker = new CityPicker.Builder(mContext).province(mSelectArea[0])
          .city(mSelectArea[1])
          .district(mSelectArea[2]).build();
    } else {
      centerTitle.setText("编辑地址");
      mAddress = (AddressBean) getIntent().getSerializableExtra("lsaddress");
      // A missing bean makes the getters throw a NullPointerException, and the catch turns that
      // into the default preset, as it does for any failure to build the picker from the saved
      // names.
      try {
        String[] savedArea = new String[]{mAddress.getProvince_name(),
            mAddress.getCity_name(),
            mAddress.getCountry_name()
        };
        mCityPicker = new CityPicker.Builder(mContext).province(savedArea[0])
            .city(savedArea[1])
            .district(savedArea[2]).build();
      } catch (Exception e) {
        mCityPicker = new CityPicker.Builder(mContext).province(mSelectArea[0])
            .city(mSelectArea[1])
            .district(mSelectArea[2]).build();
      }
      // The form fields are filled only from the server copy, not from the bean in the intent;
      // without a passed address there is none to load, and saving adds the typed one.
      if (mAddress != null) {
        getAddressServer(mAddress.getId());
      }
    }

    // Each part is stored only once the user picks; in edit mode any part still null is taken from
    // mAddress when saving.
    mCityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
      @Override
      public void onSelected(String... citySelected) {
        // The varargs order is province, city, district, and the label joins them with hyphens,
        // for example A-B-C.
        mProvince = citySelected[0];
        mCity = citySelected[1];
        mArea = citySelected[2];
        tvSelectArea.setText(citySelected[0] + "-" + citySelected[1] + "-" + citySelected[2]);
      }

      @Override
      public void onCancel() {
      }
    });
  }

  /**
   * 获取地址详情
   */
  private void getAddressServer(int id) {
    // The spinner stays up until one of the three callbacks dismisses it.
    StyledDialogUtils.getInstance().loading(this);
    BaseOkHttpClient.newBuilder().addParam("address_id", id).url(NetUrlUtils.DETAIL_ADDRESS).json().post().build().enqueue(mContext, new BaseCallBack<String>() {
      @Override
      public void onSuccess(String data, String msg) {
        StyledDialogUtils.getInstance().dismissLoading(AddressNewActivity.this);
        // Empty data means no address came back, so the form stays blank and the server's message
        // is shown.
        if (TextUtils.isEmpty(data)) {
          ToastUtils.showShort(msg);
          return;
        }
        // Replacing mAddress here means editAddress sends the server's id and uses the server's
        // area parts as fallbacks.
        mAddress = ParseJsonHelper.getEntity(data, AddressBean.class);
        if (mAddress == null) {
          // Data that cannot be parsed leaves nothing to edit, so the screen closes.
          finish();
          return;
        }
        tvNick.setText(mAddress.getUser_name());
        etPhone.setText("" + mAddress.getUser_phone());
        etAddress.setText("" + mAddress.getDetailInfo());
        tvSelectArea.setText(mAddress.getProvince_name() + "-" + mAddress.getCity_name() + "-" + mAddress.getCountry_name());
        // The server's is_default value is converted to an int, and only 1 checks the box.
        mIsDefault = Integer.valueOf(mAddress.getIs_default());
        cbAddressDefault.setChecked(mIsDefault == 1);
      }

      @Override
      public void onError(int code, String msg) {
        toast(msg);
        StyledDialogUtils.getInstance().dismissLoading(AddressNewActivity.this);
      }

      @Override
      public void onFailure(Call call, IOException e) {
        StyledDialogUtils.getInstance().dismissLoading(AddressNewActivity.this);
      }
    });
  }

  @Override
  protected void initData() {
    setThemeColorWhite();
    //设为默认地址
    cbAddressDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps mIsDefault at the 0 or 1 that both save requests send as is_default; a setChecked
        // call from the server load also passes through here once this listener is registered.
        if (isChecked) {
          mIsDefault = 1;
        } else {
          mIsDefault = 0;
        }
      }
    });
  }

  /**
   * These stay null until the picker reports a choice; insertAddress rejects null or empty parts,
   * while editAddress falls back to mAddress.
   */
  private String mProvince;
  private String mCity;
  private String mArea;
  /**
   * Picker preset when adding, and the fallback when the edit preset cannot be built.
   */
  private String[] mSelectArea = new String[]{"河南省", "郑州市", "二七区"};
  /**
   * Always 0 or 1, sent as is_default.
   */
  private int mIsDefault = 0;

  @OnClick({R.id.rl_back, R.id.right_title, R.id.tv_select_area})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        onBackPressed();
        break;
      case R.id.right_title:
        // A null mAddress means no address is being edited, so even in edit mode the save goes
        // through insertAddress with its full checks.
        if ("1".equals(mStrOptionType) || mAddress == null) {
          insertAddress();
        } else {
          editAddress();
        }
        break;
      case R.id.tv_select_area:
        clearFocus();
        mCityPicker.show();
        break;
    }
  }

  /***
   * 添加详情地址
   */
  private void insertAddress() {
    // Fields are checked in screen order, and the first empty one stops the save with its own
    // toast; for example, a blank phone with no area chosen reports only the phone.
    final String strNick = tvNick.getText().toString().trim();
    String strPhone = etPhone.getText().toString().trim();
    String strDetailAddress = etAddress.getText().toString().trim();


    if (StringUtils.isEmpty(strNick)) {
      toast(getString(R.string.text_please_input_name));
      return;
    }
    if (StringUtils.isEmpty(strPhone)) {
      toast(getString(R.string.text_please_input_phone));
      return;
    }

    if (StringUtils.isEmpty(mProvince)) {
      toast(getString(R.string.text_province_not_emtpy));
      return;
    }

    if (StringUtils.isEmpty(mCity)) {
      toast(getString(R.string.text_city_not_emtpy));
      return;
    }
    if (StringUtils.isEmpty(mArea)) {
      toast(getString(R.string.text_area_not_emtpy));
      return;
    }
    if (StringUtils.isEmpty(strDetailAddress)) {
      toast(getString(R.string.text_please_input_detail_addr));
      return;
    }

    // The checkbox state and the three picker parts go out with the typed fields, and country_name
    // carries the district.
    StyledDialogUtils.getInstance().loading(mContext);
    BaseOkHttpClient.newBuilder()
        .addParam("user_name", strNick)
        .addParam("user_phone", strPhone)
        .addParam("is_default", mIsDefault)
        .addParam("detailInfo", strDetailAddress)
        .addParam("country_name", mArea)
        .addParam("city_name", mCity)
        .addParam("province_name", mProvince)
        .url(NetUrlUtils.ADD_ADDRESS)
        .json()
        .post()
        .build()
        .enqueue(mContext, new BaseCallBack<String>() {
          @Override
          public void onSuccess(String data, String msg) {
            StyledDialogUtils.getInstance().dismissLoading(AddressNewActivity.this);
            // Any success reply closes the screen; data is not read.
            finish();
          }

          @Override
          public void onError(int code, String msg) {
            LogUtils.e(TAG, msg);
            // An error keeps the screen open with the input intact, so the user can save again.
            StyledDialogUtils.getInstance().dismissLoading(AddressNewActivity.this);
          }

          @Override
          public void onFailure(Call call, IOException e) {
            LogUtils.e(TAG, e.getLocalizedMessage());
            StyledDialogUtils.getInstance().dismissLoading(AddressNewActivity.this);
          }
        });
  }

  /**
   * 编辑地址
   */
  private void editAddress() {
    final String strNick = tvNick.getText().toString().trim();
    String strPhone = etPhone.getText().toString().trim();
    String strDetailAddress = etAddress.getText().toString().trim();
    // Only name and phone are required here; empty area or detail parts are taken from mAddress,
    // so an edit that changes only the name resends the stored area and detail.
    if (StringUtils.isEmpty(strNick)) {
      toast(getString(R.string.text_please_input_name));
      return;
    }
    if (StringUtils.isEmpty(strPhone)) {
      toast(getString(R.string.text_please_input_phone));
      return;
    }

    if (StringUtils.isEmpty(mProvince)) {
      // This writes the field itself, so a later save attempt reuses the filled value.
      mProvince = mAddress.getProvince_name();
    }
    if (StringUtils.isEmpty(mCity)) {
      mCity = mAddress.getCity_name();
    }
    if (StringUtils.isEmpty(mArea)) {
      mArea = mAddress.getCountry_name();
    }
    if (StringUtils.isEmpty(strDetailAddress)) {
      strDetailAddress = mAddress.getDetailInfo();
    }
    StyledDialogUtils.getInstance().loading(mContext);
    BaseOkHttpClient.newBuilder()
        .addParam("address_id", mAddress.getId())
        .addParam("user_name", strNick)
        .addParam("user_phone", strPhone)
        .addParam("is_default", mIsDefault)
        .addParam("detailInfo", strDetailAddress)
        .addParam("country_name", mArea)
        .addParam("city_name", mCity)
        .addParam("province_name", mProvince)
        .url(NetUrlUtils.EDIT_ADDRESS)
        .json()
        .post()
        .build()
        .enqueue(mContext, new BaseCallBack<String>() {
          @Override
          public void onSuccess(String data, String msg) {
            StyledDialogUtils.getInstance().dismissLoading(AddressNewActivity.this);
            finish();
          }

          @Override
          public void onError(int code, String msg) {
            LogUtils.e(TAG, msg);
            StyledDialogUtils.getInstance().dismissLoading(AddressNewActivity.this);
            // Unlike adding, a server error while editing also closes the screen, after showing
            // the server's message.
            toast(msg);
            finish();
          }

          @Override
          public void onFailure(Call call, IOException e) {
            LogUtils.e(TAG, e.getLocalizedMessage());
            // A network failure hides the spinner and keeps the screen open.
            StyledDialogUtils.getInstance().dismissLoading(AddressNewActivity.this);
          }
        });
  }
}
