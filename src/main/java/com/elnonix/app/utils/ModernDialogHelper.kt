/*
 * Builds and shows four kinds of modal UI: a confirmation sheet with optional plan and balance
 * rows, an animated status sheet, a centered access-denied dialog chosen by error code, and a
 * resume-or-restart sheet. Each call inflates a fresh layout, fills its views, wires button
 * listeners and shows the dialog at once, so nothing carries over between calls. Every button
 * listener dismisses the dialog before it runs any caller callback. The confirmation and resume
 * sheets inflate the same confirmation layout and differ only in the texts and callbacks they set.
 */
package com.elnonix.app.utils

import android.content.Context
import android.view.LayoutInflater

import com.elnonix.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Helper for showing rounded bottom sheets and dialogs.
 */
object ModernDialogHelper {

    /**
     * Confirmation bottom sheet with optional plan details
     */
    fun showConfirmationBottomSheet(
        context: Context,
        title: String,
        message: String,
        planName: String? = null,
        planPrice: String? = null,
        balance: String? = null,
        confirmButtonText: String,
        onConfirm: () -> Unit
    ) {
        val dialog = BottomSheetDialog(context)
        // Inflating with a null parent leaves the view unattached until setContentView below
        // places it inside the sheet's container.
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_confirmation, null)
        dialog.setContentView(view)
        // A transparent window background means only the inflated layout's own background is drawn
        // behind the content.
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        val tvTitle = view.findViewById<android.widget.TextView>(R.id.tvSheetTitle)
        val tvMessage = view.findViewById<android.widget.TextView>(R.id.tvSheetMessage)
        val btnConfirm = view.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btnSheetConfirm)
        val btnCancel = view.findViewById<android.widget.TextView>(R.id.btnSheetCancel)

        tvTitle.text = title
        tvMessage.text = message
        btnConfirm.text = confirmButtonText

        // Setup Plan Details
        val layoutDetails = view.findViewById<android.view.View>(R.id.layoutPlanDetails)
        // The whole details block depends on planName alone, so planPrice and balance are ignored
        // when planName is null. For example, planName "Gold", planPrice null and balance "50"
        // shows the block with the price hidden and the balance row and its divider visible.
        if (planName != null) {
            layoutDetails.visibility = android.view.View.VISIBLE
            view.findViewById<android.widget.TextView>(R.id.tvPlanName).text = planName
            val tvPrice = view.findViewById<android.widget.TextView>(R.id.tvPlanPrice)
            if (planPrice != null) {
                tvPrice.visibility = android.view.View.VISIBLE
                tvPrice.text = planPrice
            } else {
                tvPrice.visibility = android.view.View.GONE
            }
            
            val layoutBal = view.findViewById<android.view.View>(R.id.layoutBalance)
            val divBal = view.findViewById<android.view.View>(R.id.dividerBalance)
            // The balance row and its divider are shown or hidden together, so a divider never
            // appears without a balance under it.
            if (balance != null) {
                layoutBal.visibility = android.view.View.VISIBLE
                divBal.visibility = android.view.View.VISIBLE
                view.findViewById<android.widget.TextView>(R.id.tvDialogCurrentBalance).text = balance
            } else {
                layoutBal.visibility = android.view.View.GONE
                divBal.visibility = android.view.View.GONE
            }
        } else {
            layoutDetails.visibility = android.view.View.GONE
        }

        // Dismissing first means the sheet is already closing when onConfirm runs, so the callback
        // can open another dialog without this one staying on top.
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }

        // Cancel only dismisses; no callback tells the caller, and closing the sheet by back press
        // or swipe likewise runs nothing.
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Shows an info bottom sheet with an animation matching its type
     * Types: "success", "error", "info", "loading"
     */
    fun showInfoBottomSheet(
        context: Context,
        type: String,
        title: String,
        message: String
    ) {
        val dialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_info, null)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        val tvTitle = view.findViewById<android.widget.TextView>(R.id.tvSheetTitle)
        val tvMessage = view.findViewById<android.widget.TextView>(R.id.tvSheetMessage)
        val btnClose = view.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btnSheetClose)
        val lottie = view.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottieAnimation)

        tvTitle.text = title
        tvMessage.text = message

        // Load tailored animation based on type
        when (type) {
            "success" -> lottie.setAnimation(R.raw.lottie_success)
            "error" -> lottie.setAnimation(R.raw.lottie_error)
            "loading" -> lottie.setAnimation(R.raw.lottie_loading)
            else -> lottie.visibility = android.view.View.GONE
        }
        
        // For "info" the view is already hidden, so playback is skipped; any other unlisted type
        // still reaches playAnimation.
        if (type != "info") {
            lottie.playAnimation()
        }

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Dialog explaining a denied access, configured by error code
     */
    fun showPremiumAccessDialog(context: Context, errorCode: String, message: String? = null) {
        // A plain Dialog, not a bottom sheet, so this one appears as a centered window rather than
        // sliding up from the bottom.
        val dialog = android.app.Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_premium_access, null)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        // The width must be set after setContentView, once the window has content; MATCH_PARENT
        // width with WRAP_CONTENT height stretches the card across the screen and lets its height
        // follow the text.
        dialog.window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)

        val imgIcon = view.findViewById<android.widget.ImageView>(R.id.imgPremiumIcon)
        val tvTitle = view.findViewById<android.widget.TextView>(R.id.tvPremiumTitle)
        val tvMsg = view.findViewById<android.widget.TextView>(R.id.tvPremiumMessage)
        val btnAction = view.findViewById<android.widget.Button>(R.id.btnPremiumAction)

        // Configure based on Error Code
        when (errorCode) {
            "PRO_CONTENT_RESTRICTED" -> {
                imgIcon.setImageResource(R.drawable.ic_crown)
                imgIcon.imageTintList = null // Keep the drawable's own colors
                tvTitle.text = "\u0645\u062d\u062a\u0648\u0649 \u0628\u0631\u0648 (PRO)"
                // The built-in text is set only when the caller gives no message, and a caller
                // message is applied after this when block, so it replaces the default text in
                // every branch.
                if (message == null) tvMsg.text = "\u0647\u0630\u0627 \u0627\u0644\u0645\u062d\u062a\u0648\u0649 \u0645\u062e\u0635\u0635 \u0644\u0645\u0634\u062a\u0631\u0643\u064a \u0628\u0627\u0642\u0627\u062a PRO \u0641\u0642\u0637. \u064a\u0645\u0643\u0646\u0643 \u062a\u0631\u0642\u064a\u0629 \u0628\u0627\u0642\u062a\u0643 \u0644\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u0643\u0627\u0641\u0629 \u0627\u0644\u0645\u0645\u064a\u0632\u0627\u062a."
            }
            "DAILY_LIMIT_REACHED" -> {
                imgIcon.setImageResource(R.drawable.ic_timer)
                imgIcon.imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#F59E0B"))
                tvTitle.text = "\u0627\u0646\u062a\u0647\u0649 \u0627\u0644\u062d\u062f \u0627\u0644\u064a\u0648\u0645\u064a"
                if (message == null) tvMsg.text = "\u0644\u0642\u062f \u0627\u0633\u062a\u0647\u0644\u0643\u062a \u0643\u0627\u0645\u0644 \u062d\u0635\u062a\u0643 \u0645\u0646 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0627\u062a \u0644\u0647\u0630\u0627 \u0627\u0644\u064a\u0648\u0645. \u064a\u0645\u0643\u0646\u0643 \u0627\u0644\u0639\u0648\u062f\u0629 \u063a\u062f\u0627\u064b \u0644\u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649."
            }
            "TYPE_RESTRICTED", "CATEGORY_RESTRICTED" -> {
                imgIcon.setImageResource(R.drawable.ic_lock)
                imgIcon.imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#3B82F6"))
                tvTitle.text = "\u0642\u0633\u0645 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d"
                if (message == null) tvMsg.text = "\u0647\u0630\u0627 \u0627\u0644\u062a\u0635\u0646\u064a\u0641 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d \u0641\u064a \u0628\u0627\u0642\u062a\u0643 \u0627\u0644\u062d\u0627\u0644\u064a\u0629. \u064a\u0645\u0643\u0646\u0643 \u0627\u062e\u062a\u064a\u0627\u0631 \u0645\u062d\u062a\u0648\u0649 \u0622\u062e\u0631 \u0623\u0648 \u062a\u0631\u0642\u064a\u0629 \u0628\u0627\u0642\u062a\u0643."
            }
            "MAGAZINE_DISABLED" -> {
                imgIcon.setImageResource(R.drawable.ic_lock)
                imgIcon.imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#EF4444"))
                tvTitle.text = "المجلة غير مفعلة"
                if (message == null) tvMsg.text = "عذراً، باقة اشتراكك الحالية لا تدعم الوصول للمجلة. يرجى الترقية للاستمتاع بالمحتوى."
            }
            else -> {
                // Unknown codes, including an empty string, fall back to a generic icon and texts,
                // and no tint is set here.
                imgIcon.setImageResource(R.drawable.ic_info)
                tvTitle.text = "تنبيه"
                if (message == null) tvMsg.text = "حدث خطأ أثناء التحقق من صلاحيات الوصول. يرجى المحاولة لاحقاً."
            }
        }

        if (message != null) {
            tvMsg.text = message
        }

        // The single action button only dismisses; this dialog hands nothing back to the caller.
        btnAction.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Specialized bottom sheet for "Resume / Re-play" decision
     */
    fun showResumeBottomSheet(
        context: Context,
        timeStr: String,
        onResume: () -> Unit,
        onStartOver: () -> Unit
    ) {
        val dialog = BottomSheetDialog(context)
        // The confirmation layout is reused, so its confirm and cancel buttons serve as resume and
        // start-over here.
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_confirmation, null)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        val tvTitle = view.findViewById<android.widget.TextView>(R.id.tvSheetTitle)
        val tvMessage = view.findViewById<android.widget.TextView>(R.id.tvSheetMessage)
        val btnResume = view.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btnSheetConfirm)
        val btnStartOver = view.findViewById<android.widget.TextView>(R.id.btnSheetCancel)

        // Arabic texts
        tvTitle.text = "إستكمال المشاهدة"
        // timeStr is inserted exactly as given, so the caller must format it for display
        // beforehand.
        tvMessage.text = "هل تريد استكمال الفيديو من حيث توقفت عند ($timeStr)؟"
        
        btnResume.text = "استكمال من $timeStr"
        btnStartOver.text = "البدء من جديد"

        btnResume.setOnClickListener {
            dialog.dismiss()
            onResume()
        }

        // Unlike the confirmation sheet, the second button here runs a callback, so each button
        // leads to a distinct caller action.
        btnStartOver.setOnClickListener {
            dialog.dismiss()
            onStartOver()
        }

        dialog.show()
    }
}
