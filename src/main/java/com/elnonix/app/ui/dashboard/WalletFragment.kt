/*
 * Shows the user's wallet balance and transaction history from the API, and lets the user top up
 * by typing or scanning a voucher code or by sending a deposit request. loadWalletData is the one
 * path that fetches the wallet and updates the screen; a shimmer placeholder hides the content
 * during a first load, and the swipe spinner is used instead during a pull-to-refresh. A
 * successful recharge or deposit calls loadWalletData again so the balance updates. The deposit
 * flow runs as a chain: fetch payment methods, pick one from a list dialog, fill in a details
 * dialog, then post the deposit. Every network call runs in lifecycleScope, and results are shown
 * through the host MainActivity's custom dialog when the host is a MainActivity.
 */
package com.elnonix.app.ui.dashboard

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.data.models.PaymentMethod
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.integration.android.IntentIntegrator

import kotlinx.coroutines.launch

import org.json.JSONObject

class WalletFragment : Fragment() {

    private var tvBalance: TextView? = null
    private lateinit var etVoucherCode: TextInputEditText

    // متغير لتخزين الروت عشان نقدر نحدث البيانات من أي مكان
    var rootView: View? = null

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_wallet, container, false)
        return rootView
    }

    /**
     * The first load starts before the refresh listener is attached, so the initial fetch always
     * shows the shimmer rather than the swipe spinner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ربط العناصر
        tvBalance = view.findViewById(R.id.tvWalletBalance)
        etVoucherCode = view.findViewById(R.id.etVoucherCode)
         val btnScanQr = view.findViewById<ImageButton>(R.id.btnScanQr)
         val btnRecharge = view.findViewById<Button>(R.id.btnRecharge)
        // SwipeRefreshLayout
      val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)

        // تحميل البيانات أول ما الصفحة تفتح
        loadWalletData(view)

        // ألوان اللودنج (استخدام موارد موجودة)
        swipeRefreshLayout.setColorSchemeResources(R.color.brand_primary)

        // لما المستخدم يسحب للأسفل
        swipeRefreshLayout.setOnRefreshListener {
            // Each pull passes the same view; loadWalletData sees isRefreshing is already true and
            // keeps the content visible rather than showing the shimmer.
            loadWalletData(view)
        }

        // أمر زر الشحن
        btnRecharge.setOnClickListener {
            // Trimmed so a code of only spaces counts as empty and gets the prompt toast instead
            // of a request.
            val code = etVoucherCode.text.toString().trim()
            if (code.isNotEmpty()) {
                performRecharge(code)
            } else {
                Toast.makeText(context, getString(R.string.enter_voucher_code), Toast.LENGTH_SHORT).show()
            }
        }

        // أمر زر الكاميرا
        btnScanQr.setOnClickListener {
            startQRScanner()
        }
        view.findViewById<Button>(R.id.btnAddBalance).setOnClickListener {
            showDepositDialog()
        }
    }

    private fun startQRScanner() {
        // Without camera permission it asks first; the request code 1001 is what
        // onRequestPermissionsResult matches to retry the scan.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
        } else {
            // forSupportFragment sends the scan result back to this fragment's onActivityResult
            // rather than to the activity's.
            val integrator = IntentIntegrator.forSupportFragment(this).apply {
                setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                setPrompt("") // ألغينا النص
                setOrientationLocked(true)
                setBeepEnabled(false)
                setCaptureActivity(CustomScannerActivity::class.java)
            }
            integrator.initiateScan()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // بعد السماح بالكاميرا نفتح الماسح
        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startQRScanner()
        } else {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show()
        }
    }

    // دالة تحميل الرصيد
     @SuppressLint("SetTextI18n")
     fun loadWalletData(view: View? = null) {
        // جلب الـ Views من خلال الـ View الممرر
         val currentView = view ?: return // لو مفيش View (فلاجمنت لسه متحمل بليوت) نخرج من الدالة

         // Widgets are looked up from the passed view on every call, so this method works with
         // either the onViewCreated view or rootView.
         val tvBalance = currentView.findViewById<TextView>(R.id.tvWalletBalance)
         val rvHistory = currentView.findViewById<RecyclerView>(R.id.rvTransactionHistory)
         val swipeRefresh = currentView.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
         val shimmerContainer = currentView.findViewById<ShimmerFrameLayout?>(R.id.shimmerWallet)
         val mainContent = currentView.findViewById<View?>(R.id.layoutWalletContent)

        // The adapter is created only once; later loads reuse it and push new rows through
        // updateData.
        if (rvHistory.adapter == null) {
            rvHistory.layoutManager = LinearLayoutManager(context)
            rvHistory.adapter = TransactionsAdapter(emptyList())
        }

        // SHOW SHIMMER
        if (swipeRefresh?.isRefreshing != true) {
            // The shimmer and hidden content are used only when no swipe refresh is running, so a
            // pull-to-refresh never blanks the list.
            shimmerContainer?.visibility = View.VISIBLE
            shimmerContainer?.startShimmer()
            mainContent?.visibility = View.GONE
        }

        // lifecycleScope follows the fragment, not its view, so the isAdded checks after the
        // suspending call stop UI work once the fragment has been detached.
        lifecycleScope.launch {
            try {
                if (!isAdded) return@launch

                val response = ApiClient.api.getWallet()

                if (!isAdded) return@launch

                if (response.isSuccessful && response.body() != null) {
                    val walletData = response.body()!!

                    // A missing currency defaults to "EGP", which alone is swapped for a local
                    // symbol; any other code is shown as given.
                    val currencyCode = walletData.currencySymbol ?: "EGP"
                    val displaySymbol = if (currencyCode == "EGP") "ج.م" else currencyCode
                    // String.format uses the default locale, so a balance of 150.5 becomes
                    // "150.50" followed by the symbol, with digits and separator following the
                    // device's locale.
                    tvBalance?.text = String.format("%.2f %s", walletData.balance, displaySymbol)

                    // SAVE TO SHARED PREFS
                    val prefs = context?.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    // The raw currency code is saved, not the display symbol.
                    prefs?.edit()?.putString("app_currency", currencyCode)?.apply()

                    // A null transactions object or null data list becomes an empty list, which
                    // clears the history rather than leaving old rows.
                    val transactionsList = walletData.transactions?.data ?: emptyList()
                    (rvHistory?.adapter as? TransactionsAdapter)?.updateData(transactionsList)

                } else {
                    tvBalance?.text = "Failed"
                }

                // Success and HTTP failure both end here and reveal the content; the catch block
                // does the same for thrown errors.
                if (isAdded) {
                    shimmerContainer?.stopShimmer()
                    shimmerContainer?.visibility = View.GONE
                    mainContent?.visibility = View.VISIBLE
                }

            } catch (e: Exception) {
                tvBalance?.text = "Error"
                if (isAdded) {
                    shimmerContainer?.stopShimmer()
                    shimmerContainer?.visibility = View.GONE
                    mainContent?.visibility = View.VISIBLE
                }
            } finally {
                // Runs on every outcome so the swipe spinner never stays on after a request.
                if (isAdded) {
                    swipeRefresh?.isRefreshing = false
                }
            }
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are passed to super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // Null contents means the scan was backed out of without reading a code.
            if (result.contents == null) {
                Toast.makeText(context, "Cancelled", Toast.LENGTH_LONG).show()
            } else {
                val code = result.contents
                // The scanned text goes straight to the recharge request without trimming and
                // without being copied into the voucher field.
                performRecharge(code)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun performRecharge(code: String) {
        lifecycleScope.launch {
            try {
                val response = ApiClient.api.recharge(code)

                if (response.isSuccessful && response.body() != null) {
                    // The body's "message" value is shown with toString; a missing value falls
                    // back to the fixed success text.
                    val successMessage = response.body()?.get("message")?.toString() ?: "تم الشحن بنجاح"

                    // استخدام الـ Custom Dialog (MainActivity)
                    (activity as? MainActivity)?.showCustomDialog("success", "نجاح", successMessage)

                    // The voucher field is cleared only after a successful recharge, so on failure
                    // the user can edit and retry the same code.
                    etVoucherCode.setText("")

                    // تحديث الرصيد تلقائياً (تأكد من جلب الـ View الجذر الحالي)
                    loadWalletData(rootView)

                } else {
                    // معالجة الخطأ وإظهار Dialog الخطأ
                    val errorMsg = try {
                        // errorBody may be null or not JSON; either way the exception is caught
                        // and the fixed failure text is used.
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        jsonObject.optString("message", "فشل الشحن")
                    } catch (e: Exception) { "فشل الشحن" }

                    (activity as? MainActivity)?.showCustomDialog("error", "خطأ", errorMsg)
                }

            } catch (e: Exception) {
                (activity as? MainActivity)?.showCustomDialog("error", "خطأ", "حدث خطأ: ${e.message}")
            }
        }
    }
    private fun showDepositDialog() {
        // An empty list or a failed call ends the flow with a toast, so the selection dialog opens
        // only when there is at least one method.
        lifecycleScope.launch {
            try {
                val response = ApiClient.api.getPaymentMethods()
                if (response.isSuccessful && response.body() != null) {
                    val methods = response.body()!!
                    if (methods.isNotEmpty()) {
                        // عرض ديالوج ثاني يحتوي على القائمة الجديدة
                        showMethodSelectionDialog(methods)
                    } else {
                        Toast.makeText(context, "No payment methods available", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, "Failed to load payment methods", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ديالوج إظهار الطرق المدفوعة
    private fun showMethodSelectionDialog(methods: List<PaymentMethod>) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_payment_selection)
        // A transparent window background leaves only the layout's own drawn background visible.
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        val rvMethods = dialog.findViewById<RecyclerView>(R.id.rvPaymentMethods)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)

        rvMethods?.layoutManager = LinearLayoutManager(context)
        // Picking a method dismisses the list before the details dialog opens, so only one dialog
        // is on screen at a time.
        rvMethods?.adapter = PaymentMethodsAdapter(methods) { selectedMethod ->
            dialog.dismiss()
            showPaymentDetailsDialog(selectedMethod)
        }
        dialog.findViewById<View>(R.id.btnClose)?.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    // دالة إظهار تفاصيل الدفع الخاصة بكل طريقة
    private fun showPaymentDetailsDialog(method: PaymentMethod) {
        val builder = AlertDialog.Builder(requireContext())
        // Inflated with no parent because the AlertDialog attaches the view itself through
        // setView.
        val view = layoutInflater.inflate(R.layout.dialog_payment_details, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        val tvMethodName = view.findViewById<TextView>(R.id.tvMethodName)
        val ivMethodLogo = view.findViewById<android.widget.ImageView>(R.id.ivMethodLogo)
        val tvReceiverPhone = view.findViewById<TextView>(R.id.tvReceiverPhone)
        val tvNotes = view.findViewById<TextView>(R.id.tvNotes)
        val btnCopy = view.findViewById<View>(R.id.btnCopyPhone)
        val etSenderPhone = view.findViewById<EditText>(R.id.etSenderPhone)
        val etAmount = view.findViewById<EditText>(R.id.etAmount)
        val btnConfirm = view.findViewById<View>(R.id.btnConfirmDeposit)

        tvMethodName.text = method.name
        // A missing phone shows placeholder text and a missing note shows nothing.
        tvReceiverPhone.text = method.receiverPhone ?: "No Phone"
        tvNotes.text = method.notes ?: ""

        // تحميل اللوجو
        if (!method.logoUrl.isNullOrEmpty()) {
            ivMethodLogo.visibility = View.VISIBLE
            // Glide is tied to this fragment, so the logo load stops if the fragment goes away;
            // the launcher icon covers both loading and failure.
            Glide.with(this)
                .load(method.logoUrl)
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(ivMethodLogo)
        } else {
            ivMethodLogo.visibility = View.GONE
        }

        // زر نسخ الرقم
        if (method.receiverPhone.isNullOrEmpty()) {
            // With no receiver phone the copy button is hidden, so its listener below cannot be
            // reached.
            btnCopy.visibility = View.GONE
        }

        btnCopy.setOnClickListener {
            val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
            val clip = ClipData.newPlainText("Receiver Phone", method.receiverPhone)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(context, getString(R.string.phone_copied_success), Toast.LENGTH_SHORT).show()
        }

        // زر تأكيد العملية (إرسال للباك إند)
        btnConfirm.setOnClickListener {
            val senderPhone = etSenderPhone.text.toString().trim()
            val amountStr = etAmount.text.toString().trim()
            val amount = amountStr.toDoubleOrNull()

            // Both fields are required and the amount must be positive: "50" passes, while "0",
            // "-5" or "abc" show the empty-fields toast and keep the dialog open for correction.
            if (senderPhone.isNotEmpty() && amount != null && amount > 0) {
                dialog.dismiss()
                performDeposit(senderPhone, amount)
            } else {
                Toast.makeText(context, getString(R.string.empty_fields), Toast.LENGTH_SHORT).show()
            }
        }

        dialog.show()
    }

    // دالة الاتصال بالباك إند وإظهار رسالة النجاح/الفشل
    private fun performDeposit(phone: String, amount: Double) {
        // Same success and error handling as performRecharge, but the reload uses the fragment's
        // current view instead of rootView.
        lifecycleScope.launch {
            try {
                // إرسال الطلب للباك إند
                val response = ApiClient.api.deposit(phone, amount)

                if (response.isSuccessful && response.body() != null) {
                    // نجاح العملية
                    val responseMap = response.body()!!
                    // The "message" value is shown with toString, and a missing value falls back
                    // to the fixed success text.
                    val successMsg = responseMap["message"]?.toString() ?: "تم الإيداع بنجاح"

                    // إظهار ديالوج النجاح
                    (activity as? MainActivity)?.showCustomDialog("success", "نجاح", successMsg)

                    // تحديث الرصيد في الشاشة فوراً
                    // loadWalletData returns at once when the view is already gone.
                    loadWalletData(view)
                } else {
                    // فشل العملية (مثلاً الرقم غلط)
                    val errorMsg = try {
                        // A null errorBody or non-JSON text throws here and is caught below,
                        // giving the fixed failure text.
                        val errorBodyString = response.errorBody()!!.string()
                        val jsonObject = JSONObject(errorBodyString)
                        jsonObject.optString("message", "فشلت العملية")
                    } catch (e: Exception) {
                        "فشلت العملية"
                    }

                    (activity as? MainActivity)?.showCustomDialog("error", "خطأ", errorMsg)
                }

            } catch (e: Exception) {
                (activity as? MainActivity)?.showCustomDialog("error", "خطأ", "حدث خطأ غير متوقع: ${e.message}")
            }
        }
    }
}
