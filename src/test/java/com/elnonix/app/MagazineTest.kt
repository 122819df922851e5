/*
 * Robolectric tests for the media screens: home, category lists, the paged media grid, the detail
 * sheet, live channels, the series tab and series details, each run against the stub server's
 * catalog after logging in through the login form. Helpers at the end walk from Home through
 * categories to grids and sheets, read the text of laid-out rows, and capture the next started
 * intent without starting it. Player and series screens are therefore checked by their intent
 * extras unless a test starts them itself. Several tests hold the stub's next reply for a path and
 * release it later, keeping a request in flight while the user goes back, refreshes or searches.
 * Tests marked PHONE use a tall screen so whole lists get laid out.
 */
package com.elnonix.app

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elnonix.app.ui.dashboard.MainActivity
import com.elnonix.app.ui.login.LoginActivity
import com.elnonix.app.ui.magazine.CategoryListFragment
import com.elnonix.app.ui.magazine.HomeFragment
import com.elnonix.app.ui.magazine.LiveFragment
import com.elnonix.app.ui.magazine.MagazineFragment
import com.elnonix.app.ui.magazine.MediaDetailBottomSheet
import com.elnonix.app.ui.magazine.MediaGridFragment
import com.elnonix.app.ui.magazine.SeriesDetailsActivity
import com.elnonix.app.ui.player.VideoPlayerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout

import java.util.concurrent.TimeUnit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A common phone's screen, tall enough for the whole channel and episode lists under the players and posters. */
private const val PHONE = "+w360dp-h800dp"

class MagazineTest : AppTest() {

    @Test
    fun homeShowsUsageAndCopiesXtreamCredentials() {
        val main = loginAs("ahmed", "ahmed123")
        val home = screen<HomeFragment>(main).requireView()
        val card = home.findViewById<View>(R.id.cardXtream)
        waitFor { card.visibility == View.VISIBLE }
        // The count reads used / daily limit; ahmed has no limit, hence the infinity sign.
        assertEquals("0 / ∞", home.text(R.id.tvUsageCount))
        // The welcome title, which sets no colour, reads in the theme's light text
        assertEquals(main.getColor(R.color.text_primary), home.findViewById<TextView>(R.id.tvWelcome).currentTextColor)

        // The card opens a dialog; ShadowDialog.getLatestDialog returns the one most recently
        // shown.
        card.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val m3u = "$root/get.php?username=ahmed_tv&password=x7k2p9&type=m3u_plus&output=m3u8"
        // Each copy replaces the clipboard's primary clip, so each check reads only its item 0.
        dialog.findViewById<View>(R.id.rowXtreamUsername).performClick()
        assertEquals("ahmed_tv", clipboard())
        dialog.findViewById<View>(R.id.btnCopyAllXtream).performClick()
        // Copy-all writes one labelled line each for host, username and password, then the M3U
        // link last.
        assertEquals(
            "${main.getString(R.string.xtream_host_label)}: $root\n" +
                "${main.getString(R.string.xtream_username_label)}: ahmed_tv\n" +
                "${main.getString(R.string.xtream_password_label)}: x7k2p9\nM3U: $m3u",
            clipboard()
        )
        dialog.findViewById<View>(R.id.btnCopyM3u).performClick()
        assertEquals(m3u, clipboard())
    }

    @Test
    @Config(qualifiers = PHONE)
    fun categoryCardsOpenGridsAndLiveCategoriesOpenLive() {
        val main = loginAs("ahmed", "ahmed123")
        // Back while the list still loads: the cancelled request is no error
        server.holdNext("magazine/categories")
        // With the categories reply held, the list screen opens, but its request stays pending
        // while back is pressed.
        screen<HomeFragment>(main).requireView().findViewById<View>(R.id.cardMovies).performClick()
        screen<CategoryListFragment>(main)
        main.onBackPressedDispatcher.onBackPressed()
        screen<HomeFragment>(main)
        // Released only once Home is back, so the pending request ends after its screen has gone.
        server.release()
        // assertNotEquals also passes when no toast was shown at all, since toast() then gives
        // null.
        assertNotEquals(main.getString(R.string.error_loading_data), toast())

        var categories = openCategories(main, R.id.cardMovies)
        // The movie categories appear in the server's order.
        assertEquals(listOf("أكشن", "كوميدي", "وثائقي"), rowTexts(categories, R.id.tvCategoryName))
        tapRow(categories, 1)
        val grid = screen<MediaGridFragment>(main).requireView()
        // The second category holds two items.
        waitFor { grid.findViewById<RecyclerView>(R.id.rvItems).adapter!!.itemCount == 2 }

        main.onBackPressedDispatcher.onBackPressed()
        screen<CategoryListFragment>(main)
        main.onBackPressedDispatcher.onBackPressed()
        categories = openCategories(main, R.id.cardLive)
        assertEquals(listOf("أخبار", "رياضة"), rowTexts(categories, R.id.tvCategoryName))
        // A live category opens LiveFragment instead of a media grid, titled with the category's
        // name.
        tapRow(categories, 0)
        val live = screen<LiveFragment>(main).requireView()
        assertEquals("أخبار", live.text(R.id.tvTitle))
        // Only that category's channels are listed.
        waitFor { rowTexts(live.findViewById(R.id.rvLiveChannels), R.id.tvChannelName) == listOf("Nile News", "Cairo 24") }
    }

    @Test
    fun mediaGridPagesSearchesRefreshesAndOpensDetails() {
        val main = loginAs("ahmed", "ahmed123")
        val grid = openGrid(main, R.id.cardMovies, 0)
        val rv = grid.findViewById<RecyclerView>(R.id.rvItems)
        waitFor { rv.adapter!!.itemCount == 6 }   // a page holds six of the seven action films

        // Scrolling far down triggers the next page; seven in all means the second page held one
        // item.
        rv.scrollBy(0, 5000)
        waitFor { rv.adapter!!.itemCount == 7 }
        val swipe = grid.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        pull(swipe)
        // A pull reloads from page 1, so the count drops back to six.
        waitFor { rv.adapter!!.itemCount == 6 }
        // A pull while the next page is still on its way reloads page 1 once that page is in
        server.holdNext("magazine/items")
        rv.scrollBy(0, -5000)
        // Scrolling up and back down asks for page 2 while its reply is held, so the pull below
        // lands while that page is in flight.
        rv.scrollBy(0, 5000)
        pull(swipe)
        server.release()
        // Both conditions must hold: exactly six items and the spinner off, so the late page-2
        // reply must not leave its item appended after the reload.
        waitFor { rv.adapter!!.itemCount == 6 && !swipe.isRefreshing }

        grid.findViewById<EditText>(R.id.etSearch).setText("night")
        // The lowercase query finds a capitalised title, so the search ignores case.
        waitFor { rowTexts(rv, R.id.tvMediaTitle) == listOf("Night Runner") }
        tapRow(rv, 0)
        // Tapping a grid item opens the detail sheet tagged details.
        val sheet = awaitSheet(main)
        waitFor { sheet.text(R.id.tvTitle) == "Night Runner" }
    }

    @Test
    fun detailSheetShowsMovieOrSeasonsAndPlays() {
        val main = loginAs("ahmed", "ahmed123")
        var sheet = openSheet(main, R.id.cardMovies, 0, 0)
        waitFor { sheet.text(R.id.tvTitle) == "Desert Storm" }
        assertEquals("2021", sheet.text(R.id.tvYear))
        assertEquals("1h 58m", sheet.text(R.id.tvDuration))
        sheet.findViewById<View>(R.id.btnPlay).performClick()
        // Play is checked only through its intent: media type movie, id 101.
        assertPlayerIntent(startedIntent(main), "movie", 101)

        // openSheet switches back to Home first, because the categories open from Home's cards.
        sheet = openSheet(main, R.id.cardSeries, 0, 0)
        waitFor { sheet.text(R.id.tvTitle) == "Desert Roads" }
        val episodes = sheet.findViewById<RecyclerView>(R.id.rvEpisodes)
        waitFor { rowTexts(episodes, R.id.tvEpisodeTitle) == listOf("The Crossing", "Dust", "Oasis") }
        // Tapping the second season swaps the episode list in place.
        tapRow(sheet.findViewById(R.id.rvSeasons), 1)
        waitFor { rowTexts(episodes, R.id.tvEpisodeTitle) == listOf("Return", "Roadblock") }
        tapRow(episodes, 0)
        assertPlayerIntent(startedIntent(main), "episode", 404)
    }

    @Test
    fun basicPlanPlaysUpToItsDailyLimitAndNotProContent() {
        val main = loginAs("sara", "sara123")
        val home = screen<HomeFragment>(main).requireView()
        // sara's plan allows two views a day, and one is already used.
        waitFor { home.text(R.id.tvUsageCount) == "1 / 2" }

        // Her last view of the day: the sheet's details and the play cost one view, logged by the player
        val sheet = openSheet(main, R.id.cardMovies, 0, 0)
        waitFor { sheet.text(R.id.tvTitle) == "Desert Storm" }
        sheet.findViewById<View>(R.id.btnPlay).performClick()
        // Here the player is actually started, since the test needs its logged view.
        val player = start(startedIntent(main)) as VideoPlayerActivity
        // Waits until the player has been given its media item.
        waitFor { player.player?.currentMediaItem != null }
        assertEquals(View.GONE, player.findViewById<View>(R.id.layoutPlayerError).visibility)
        // Waits for the player's lifecycle coroutines, its requests, to end, so the view is logged
        // before the next taps are judged against the limit.
        settle(player)

        // The next one is past the limit, and a paid film is for PRO plans
        val rv = screen<MediaGridFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvItems)
        // The grid is still the main screen behind the started player; row 2 is refused with the
        // daily-limit dialog.
        tapRow(rv, 2)
        waitFor { premiumShown("انتهى الحد اليومي") }
        // Row 1, a paid film, is refused with the PRO-content dialog.
        tapRow(rv, 1)
        waitFor { premiumShown("محتوى برو (PRO)") }
    }

    @Test
    fun disabledMagazineOffersWaysOut() {
        val main = loginAs("omar", "omar123")
        var list = disabledCategories(main)
        // omar's plan leaves the magazine out, and all four ways out must be visible.
        assertEquals("Your plan does not include the magazine.", list.text(R.id.tvDisabledMessage))
        for (id in listOf(R.id.btnSyncSession, R.id.btnUpgradePlan, R.id.btnSwitchAccount, R.id.btnBackHome)) {
            assertTrue(list.findViewById<View>(id).isShown)
        }

        list.findViewById<View>(R.id.btnBackHome).performClick()
        screen<HomeFragment>(main)
        list = disabledCategories(main)
        // Switching account starts the login screen with from_logout set and finishes the main
        // screen.
        list.findViewById<View>(R.id.btnSwitchAccount).performClick()
        val login = startedIntent(main)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("from_logout", false))
        assertTrue(main.isFinishing)
        // The token lives in app_prefs, a different file from freenet_prefs, where the server
        // address is kept.
        assertNull(main.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("token", null))
    }

    @Test
    @Config(qualifiers = PHONE)
    fun liveListsSearchesAndPlaysChannels() {
        val main = loginAs("ahmed", "ahmed123")
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_live
        val live = screen<LiveFragment>(main).requireView()
        val rv = live.findViewById<RecyclerView>(R.id.rvLiveChannels)
        val mini = live.findViewById<PlayerView>(R.id.miniPlayerView)
        // Four channels in all, across both live categories.
        waitFor { rv.adapter!!.itemCount == 4 }
        // The first channel plays in the mini player unasked; streams live at
        // root/media/stream/live-<id>.ts.
        waitFor { mini.playing() == "$root/media/stream/live-501.ts" }
        assertEquals("Nile News", live.text(R.id.tvPlayingChannelName))

        // Tapping row 1 switches the mini player to channel 502.
        tapRow(rv, 1)
        waitFor { mini.playing() == "$root/media/stream/live-502.ts" }
        assertEquals("Cairo 24", live.text(R.id.tvPlayingChannelName))
        // A refresh keeps the playing channel selected
        val swipe = live.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLive)
        pull(swipe)
        waitFor { !swipe.isRefreshing }
        live.findViewById<View>(R.id.btnFullscreen).performClick()
        // Fullscreen after the refresh still opens channel 502, so the selection survived the
        // reload.
        assertPlayerIntent(startedIntent(main), "live", 502)

        // A search typed while a refresh is still on its way runs after it, and plays its first channel
        server.holdNext("magazine/items")
        // This pull's reply is held, so the search below is typed while the refresh is still
        // pending.
        pull(swipe)
        live.findViewById<EditText>(R.id.etSearchChannels).setText("sports")
        // Moves the main looper's clock 400 ms on, so any delayed search work comes due while the
        // refresh reply is still held.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        server.release()
        // Only the sports channels remain, and the first of them, 503, plays.
        waitFor { rowTexts(rv, R.id.tvChannelName) == listOf("Goal Sports HD", "Arena Sports 2") }
        waitFor { mini.playing() == "$root/media/stream/live-503.ts" }
    }

    @Test
    fun seriesTabShowsHeroRowsSearchAndOpensSeries() {
        val main = loginAs("ahmed", "ahmed123")
        val tab = openSeriesTab(main)
        // The hero shows the first category, the same one that heads the rows below.
        assertEquals("دراما", tab.text(R.id.tvFeaturedTitle))
        assertEquals("0 / ∞", tab.text(R.id.tvUsageCount))
        val rows = tab.findViewById<RecyclerView>(R.id.rvMainCategories)
        assertEquals(listOf("دراما", "أطفال"), rowTexts(rows, R.id.tvCategoryName))
        waitFor { rowTexts(rowItems(rows, 0), R.id.tvMediaTitle) == listOf("Desert Roads", "Family Hour") }

        val search = tab.findViewById<EditText>(R.id.etSearch)
        search.setText("family")
        // Sends the keyboard's search action; setText alone is not relied on to run the search
        // here.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { rowTexts(rowItems(rows, 0), R.id.tvMediaTitle) == listOf("Family Hour") }
        tapRow(rowItems(rows, 0), 0)
        val intent = startedIntent(main)
        assertEquals(SeriesDetailsActivity::class.java.name, intent.component!!.className)
        // The tap passes only the series id, 202 for Family Hour, to the details screen.
        assertEquals(202, intent.getIntExtra("series_id", -1))
    }

    @Test
    @Config(qualifiers = PHONE)
    fun seriesDetailsShowsSeasonsAndPlaysEpisodes() {
        val main = loginAs("ahmed", "ahmed123")
        val rows = openSeriesTab(main).findViewById<RecyclerView>(R.id.rvMainCategories)
        waitFor { rowItems(rows, 0).adapter!!.itemCount == 2 }
        tapRow(rowItems(rows, 0), 0)
        // The captured intent is started here to open the details screen.
        val details = start(startedIntent(main))
        val tabs = details.findViewById<TabLayout>(R.id.tabSeasons)
        val episodes = details.findViewById<RecyclerView>(R.id.rvEpisodes)
        // One tab per season.
        waitFor { tabs.tabCount == 2 }
        // The first season shows without a tap
        waitFor { rowTexts(episodes, android.R.id.text1) == listOf("The Crossing", "Dust", "Oasis") }

        // Clicking the tab's view selects the second season.
        tabs.getTabAt(1)!!.view.performClick()
        waitFor { rowTexts(episodes, android.R.id.text1) == listOf("Return", "Roadblock") }
        // The second episode of season 2 plays as id 405.
        tapRow(episodes, 1)
        assertPlayerIntent(startedIntent(details), "episode", 405)
    }

    // ---------------------------------------------------------------- helpers

    private val root get() = server.baseUrl().removeSuffix("/api/")

    /** The category grid a Home card opens, once loaded. */
    private fun openCategories(main: MainActivity, card: Int): RecyclerView {
        screen<HomeFragment>(main).requireView().findViewById<View>(card).performClick()
        val rv = screen<CategoryListFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvCategories)
        // An adapter is set only once the categories have loaded.
        waitFor { rv.adapter != null }
        return rv
    }

    private fun openGrid(main: MainActivity, card: Int, category: Int): View {
        tapRow(openCategories(main, card), category)
        return screen<MediaGridFragment>(main).requireView()
    }

    private fun openSheet(main: MainActivity, card: Int, category: Int, item: Int): View {
        // Categories open only from Home's cards, so any other tab is switched back to Home first.
        if (main.supportFragmentManager.findFragmentById(R.id.fragment_container) !is HomeFragment) {
            main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_home
        }
        val rv = openGrid(main, card, category).findViewById<RecyclerView>(R.id.rvItems)
        tapRow(rv, item)
        return awaitSheet(main)
    }

    private fun awaitSheet(main: MainActivity): View {
        // The sheet's view is waited on as well, since its fields are read straight after.
        waitFor { (main.supportFragmentManager.findFragmentByTag("details") as? MediaDetailBottomSheet)?.view != null }
        return main.supportFragmentManager.findFragmentByTag("details")!!.requireView()
    }

    private fun disabledCategories(main: MainActivity): View {
        screen<HomeFragment>(main).requireView().findViewById<View>(R.id.cardMovies).performClick()
        val list = screen<CategoryListFragment>(main).requireView()
        // The disabled layout replaces the content; the content must be GONE, not just covered.
        waitFor { list.findViewById<View>(R.id.layoutDisabled).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.findViewById<View>(R.id.layoutContent).visibility)
        return list
    }

    private fun openSeriesTab(main: MainActivity): View {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_series
        val tab = screen<MagazineFragment>(main).requireView()
        // The rows' adapter appears once the tab's data has loaded.
        waitFor { tab.findViewById<RecyclerView>(R.id.rvMainCategories).adapter != null }
        return tab
    }

    /** The horizontal item list of a category row on the series tab. */
    private fun rowItems(rows: RecyclerView, row: Int): RecyclerView {
        // Rows are laid out asynchronously; the inner list is found only inside a bound row.
        waitFor { rows.findViewHolderForAdapterPosition(row) != null }
        return rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.rvMediaItems)
    }

    /** The text of [id] in each laid-out row of [rv]. */
    private fun rowTexts(rv: RecyclerView, id: Int): List<String> {
        // A list with no adapter yet gives an empty result rather than failing.
        val count = rv.adapter?.itemCount ?: return emptyList()
        // Returns empty as soon as any row is not laid out, so a partial list never equals an
        // expected one and waitFor keeps polling.
        return (0 until count).map { rv.findViewHolderForAdapterPosition(it)?.itemView?.text(id) ?: return emptyList() }
    }

    /** The next screen [from] starts (passing over the system's permission request). */
    private fun startedIntent(from: Activity): Intent {
        var intent: Intent? = null
        // Intents without a component, such as an implicit permission request, are dropped, and
        // polling continues until an explicit one arrives.
        waitFor { shadowOf(from).nextStartedActivity?.takeIf { it.component != null }?.also { intent = it } != null }
        return intent!!
    }

    private fun assertPlayerIntent(intent: Intent, type: String, id: Int) {
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals(type, intent.getStringExtra("MEDIA_TYPE"))
        // The -1 default makes a missing id fail the comparison.
        assertEquals(id, intent.getIntExtra("MEDIA_ID", -1))
    }

    /**
     * The URI of the item the player is currently on, or null before any item is set.
     */
    private fun PlayerView.playing() = player?.currentMediaItem?.localConfiguration?.uri?.toString()

    /**
     * Reads only item 0 of the primary clip; this fails if nothing has been copied yet.
     */
    private fun clipboard() =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** Whether the premium/limit dialog is showing with [title]. */
    private fun premiumShown(title: String) = ShadowDialog.getShownDialogs().any {
        // Dialogs without a tvPremiumTitle view give null and are skipped; hidden dialogs are
        // skipped as well.
        it.isShowing && it.findViewById<TextView>(R.id.tvPremiumTitle)?.text?.toString() == title
    }
}
