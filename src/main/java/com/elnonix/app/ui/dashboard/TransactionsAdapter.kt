/*
 * Shows a list of transactions as rows that each carry a type label, a formatted date, an optional
 * description and a signed, coloured amount. onCreateViewHolder inflates a row, ViewHolder looks
 * up its views once, and onBindViewHolder fills them from the transaction at that position.
 * updateData swaps the list and redraws everything. Every bind sets the text, visibility and
 * colours on both branches, so a recycled row never keeps values from its previous transaction.
 */
package com.elnonix.app.ui.dashboard

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnonix.app.R
import com.elnonix.app.data.models.Transaction
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * The list is only replaced through updateData, so the adapter's item count and the rows it has
 * drawn stay in step.
 */
class TransactionsAdapter(private var transactions: List<Transaction>) :
    RecyclerView.Adapter<TransactionsAdapter.ViewHolder>() {

    /**
     * Looks up each child view once per inflated row, so binding doesn't search the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconContainer: View = view.findViewById(R.id.cardTransIcon)
        val imgIcon: ImageView = view.findViewById(R.id.imgTransIcon)
        val tvType: TextView = view.findViewById(R.id.tvTransType)
        val tvDate: TextView = view.findViewById(R.id.tvTransDate)
        val tvDesc: TextView = view.findViewById(R.id.tvTransDesc) // ربط التفاصيل
        val tvAmount: TextView = view.findViewById(R.id.tvTransAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transaction, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transaction = transactions[position]
        val context = holder.itemView.context

        // تحديد نوع العملية وترجمته
        val rawType = transaction.type.lowercase(Locale.ROOT)
        // Only the first locale of the current configuration is checked, and Arabic labels are
        // used only when its language is "ar".
        val currentLang = context.resources.configuration.locales[0].language
        val isArabic = currentLang == "ar"

        // The first matching substring wins, so a type like "renew_plan" shows the renewal label
        // and not the subscription label. Unknown types show the raw string, and non-Arabic
        // locales just capitalise the first letter.
        val displayType = if (isArabic) {
            when {
                rawType.contains("deposit") -> "إيداع رصيد"
                rawType.contains("withdraw") -> "سحب رصيد"
                rawType.contains("voucher") || rawType.contains("recharge") -> "شحن كارت"
                rawType.contains("renew") -> "تجديد باقة"
                rawType.contains("plan") -> "اشتراك باقة"
                rawType.contains("loan") -> "خدمة سلفني"
                rawType.contains("addon") -> "شراء إضافي"
                rawType.contains("transfer") -> "تحويل رصيد"
                else -> transaction.type // غير معروف
            }
        } else {
            // غير العربية: Capitalize first letter
            transaction.type.replaceFirstChar { it.uppercase(Locale.ROOT) }
        }

        holder.tvType.text = displayType

        // تنسيق التاريخ
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            // Keeps the first 19 characters, which drops fractional seconds or a zone suffix such
            // as ".123Z". The rest is always read as UTC.
            val cleanDate = if (transaction.date.length > 19) transaction.date.substring(0, 19) else transaction.date
            val date = inputFormat.parse(cleanDate)
            if (date != null) {
                // The output uses the device's default locale and time zone, so the shown time is
                // the UTC time converted to local time.
                val outputFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
                holder.tvDate.text = outputFormat.format(date)
            } else {
                holder.tvDate.text = transaction.date
            }
        } catch (e: Exception) {
            // Any parse failure falls back to showing the stored string unchanged.
            holder.tvDate.text = transaction.date
        }

        // عرض التفاصيل (Description)
        val details = transaction.description

        // نعرض التفاصيل داخل tvTransDesc
        holder.tvDesc.text = details ?: ""
        // A null or empty description hides the line, so the row takes no space for it.
        holder.tvDesc.visibility = if (!details.isNullOrEmpty()) View.VISIBLE else View.GONE

        // التنسيق اللوني
        val rawAmount = abs(transaction.amount)
        // The sign is added separately, so -12.5 becomes "12.50" and then "- 12.50". The decimal
        // separator follows the default locale.
        val formattedAmount = String.format("%.2f", rawAmount)
        val currency = context.getString(R.string.invoice_currency)

        // These are exact, case-insensitive matches, unlike the substring checks used for the
        // label.
        val isCredit = transaction.type.equals("deposit", true) ||
                transaction.type.equals("recharge", true) ||
                transaction.type.equals("voucher", true)

        // A transfer counts as incoming only if its description has one of these keywords. A null
        // description counts as outgoing.
        val isTransferIn = transaction.type.equals("transfer", true) &&
                (details?.lowercase(Locale.ROOT)?.let { desc ->
                    desc.contains("from") ||
                            desc.contains("receive") ||
                            desc.contains("admin") ||
                            desc.contains("start") ||
                            desc.contains("manager") ||
                            desc.contains("استلام") ||
                            desc.contains("من") ||
                            desc.contains("إدارة") ||
                            desc.contains("المدير")
                } ?: false)

        // Any positive amount is also a credit unless its type has "withdraw", "plan" or "addon".
        // For example, a "loan" of 20 is green but a "plan" of 20 is red, and a "deposit" is green
        // even when negative.
        val isReallyCredit = isCredit || isTransferIn ||
                (transaction.amount > 0 &&
                        !rawType.contains("withdraw") &&
                        !rawType.contains("plan") &&
                        !rawType.contains("addon"))

        if (isReallyCredit) {
            // رصيد مضاف (أخضر)
            holder.tvAmount.text = "+ $formattedAmount $currency"
            holder.tvAmount.setTextColor(Color.parseColor("#10B981"))
            holder.imgIcon.setImageResource(R.drawable.ic_wallet)
            // If the container has no background, the tint is skipped.
            holder.iconContainer.background?.setTint(Color.parseColor("#F0FDF4"))
            holder.imgIcon.setColorFilter(Color.parseColor("#10B981"))
        } else {
            // رصيد مخصوم (أحمر)
            holder.tvAmount.text = "- $formattedAmount $currency"
            holder.tvAmount.setTextColor(Color.parseColor("#EF4444"))
            holder.imgIcon.setImageResource(R.drawable.ic_receipt)
            holder.iconContainer.background?.setTint(Color.parseColor("#FEF2F2"))
            holder.imgIcon.setColorFilter(Color.parseColor("#EF4444"))
        }
    }

    override fun getItemCount() = transactions.size

    fun updateData(newTransactions: List<Transaction>) {
        transactions = newTransactions
        // Rebinds every visible row, because there is no diff between the old list and the new
        // one.
        notifyDataSetChanged()
    }
}
