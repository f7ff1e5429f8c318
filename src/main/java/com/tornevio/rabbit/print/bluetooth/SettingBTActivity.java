package com.tornevio.rabbit.print.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.DeviceData;
import com.tornevio.rabbit.print.bean.HistoryDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Printer settings: the paired devices and those discovery finds; a tap connects one, keeps it
 * in the history and returns RESULT_OK.
 */
public class SettingBTActivity extends MyBaseNoSwipeBackActivity {
    private static final int REQUEST_ENABLE = 1;

    private final List<BluetoothDevice> paired = new ArrayList<>();
    private final List<BluetoothDevice> found = new ArrayList<>();
    private ArrayAdapter<String> pairedAdapter;
    private ArrayAdapter<String> foundAdapter;
    private BluetoothDevice connecting;
    private QMUITipDialog dialog;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && !paired.contains(device) && !found.contains(device)) {
                add(found, foundAdapter, device);
            }
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == BtService.STATE_CONNECTED) {
                dialog.dismiss();
                keep(connecting);
                setResult(RESULT_OK);
                finish();
            } else if (msg.what == BtService.STATE_NONE) {
                dialog.dismiss();
                toastShort(getString(R.string.bt_connect_failed));
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_setting_bt;
    }

    @Override
    public void initUI() {
        setMyTitle(getString(R.string.bt_title));
        dialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        ListView pairedList = findViewById(R.id.bt_paired);
        ListView foundList = findViewById(R.id.bt_found);
        pairedAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        foundAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        pairedList.setAdapter(pairedAdapter);
        foundList.setAdapter(foundAdapter);
        pairedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                connect(paired.get(position));
            }
        });
        foundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                connect(found.get(position));
            }
        });
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));

        BtService service = BtContext.getmInstance().getService();
        if (!service.isAvailable()) {
            toastShort(getString(R.string.bt_unavailable));
        } else if (!service.isBTopen()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE);
        } else {
            listDevices();
        }
    }

    @Override
    public void regUIEvent() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE && resultCode == RESULT_OK) {
            listDevices();
        }
    }

    private void listDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            add(paired, pairedAdapter, device);
        }
        adapter.startDiscovery();
    }

    private void add(List<BluetoothDevice> devices, ArrayAdapter<String> adapter, BluetoothDevice device) {
        devices.add(device);
        adapter.add(device.getName() + "\n" + device.getAddress());
    }

    private void connect(BluetoothDevice device) {
        connecting = device;
        dialog.show();
        BtContext.getmInstance().btconnect(device, handler);
    }

    private void keep(BluetoothDevice device) {
        for (HistoryDeviceBean.Devices known : DeviceData.getInstance().getmDeviceList()) {
            if (device.getAddress().equals(known.getAddress())) {
                return;
            }
        }
        HistoryDeviceBean.Devices bean = new HistoryDeviceBean.Devices();
        bean.setName(device.getName());
        bean.setAddress(device.getAddress());
        DeviceData.getInstance().addDevicebean(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        if (BtContext.getmInstance().getService().isAvailable()) {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }
    }
}
