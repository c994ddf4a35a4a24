/*
 * Supplies a list view with one row per Bluetooth device item, showing the device's name or else
 * its address. Rows are recycled: a view holder stored in each row's tag keeps the name TextView,
 * so the view lookup happens once per inflated row.
 */
package app.bluetooth.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.gps.bluetooth.BluetoothDeviceItem
import farm.soft.cadastre.R

class DeviceListAdapter(context: Context, listDevices: ArrayList<BluetoothDeviceItem>) : BaseAdapter() {
    /**
     * The caller's list is kept by reference, so later changes to it appear after
     * notifyDataSetChanged.
     */
    private val devices = listDevices
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int { return devices.size }

    override fun getItem(position: Int): BluetoothDeviceItem { return devices[position] }

    /**
     * Row IDs are just positions, so they shift whenever the list changes.
     */
    override fun getItemId(position: Int): Long { return position.toLong() }

    override fun getView(position: Int, viewItem: View?, parent: ViewGroup?): View {
        var view = viewItem
        val deviceName = devices[position].name
        val deviceAddress = devices[position].address

        val viewHolder: DeviceViewHolder
        if(view == null) {
            view = inflater.inflate(R.layout.bluetooth_device_list_item, null)
            viewHolder = DeviceViewHolder()
            viewHolder.deviceName = view.findViewById<TextView>(R.id.tvBluetoothDeviceName)
            view.tag = viewHolder
        } else {
            // The cast assumes that recycled rows were inflated by this adapter and so carry a
            // DeviceViewHolder tag.
            viewHolder = view.tag as DeviceViewHolder
        }

        // Falls back to the address when the device has no name
        if (deviceName == null) {
            if (deviceAddress != null) {
                viewHolder.deviceName!!.text = deviceAddress
            }
        } else {
            viewHolder.deviceName!!.text = deviceName
        }

        return view!!
    }
}
