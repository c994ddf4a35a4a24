/*
 * Shows a frameless, cancelable dialog whose text comes from the "MESSAGE" argument. onCreate
 * reads that argument into message. onCreateView then puts the text into the inflated layout and
 * wires the OK button. onResume runs once the dialog window exists, and there it makes the window
 * background transparent, fixes the width from a dimension and blanks any platform title divider.
 */
package app.dialog.message

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.news2.ViewClickListener
import farm.soft.cadastre.R

class MessageDialogFragment :
    DialogFragment() {
    private val layoutRes = R.layout.status_message_dialog

    private var message: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, 2131951625)
        val arguments = requireArguments()
        // A missing key falls back to the empty default, so the dialog shows no text;
        // requireArguments throws if the fragment was created without arguments.
        val str = arguments.getString("MESSAGE", "")
        message = str
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root layout params in the XML are ignored, so the window size is
        // set in onResume instead.
        val view = inflater.inflate(layoutRes, null)
        val messageView = view.findViewById<TextView>(R.id.message_text_view)!!
        messageView.text = message

        val imageViewClickListener = view.findViewById<TextView>(R.id.status_dialog_ok_button)!!
        imageViewClickListener.setOnClickListener(ViewClickListener(this@MessageDialogFragment, 10))
        setCancelable(true)

        return view
    }


    override fun onResume() {
        super.onResume()
        val dialog  = dialog!!
        val window  = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = resources.getDimension(R.dimen.round_dialog_width_message).toInt()

        val layoutWindow   = this.dialog!!.window!!
        layoutWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)


        val res = dialog.context.resources
        // getIdentifier returns 0 when the platform has no such id, so findViewById can give null,
        // hence the safe call below.
        val titleDividerId = res.getIdentifier("android:id/titleDivider", null, null)
        val titleDivider   = dialog.findViewById<View>(titleDividerId)
        titleDivider?.setBackgroundColor(resources.getColor(android.R.color.transparent));
    }



}
