/*
 * Drives the launch and city screens under Robolectric. Each test starts activities through
 * Screens, taps rows or buttons and runs the main looper. It then checks the next started
 * activity, the toasts, the cities stored in CityDataManager and the saved preferences. setUp
 * initialises the store and sets the endpoints before every test. tearDown destroys every screen
 * the test started, so none stays subscribed to the app's events into the next test.
 */
package com.elvitro.tqyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvitro.tqyt.activities.MainActivity;
import com.elvitro.tqyt.activities.SplashActivity;
import com.elvitro.tqyt.activities.city.AddCityActivity;
import com.elvitro.tqyt.activities.city.ChooseCityActivity;
import com.elvitro.tqyt.activities.city.CityManagerActivity;
import com.elvitro.tqyt.activities.city.CityManagerAdapter;
import com.elvitro.tqyt.activities.city.SelectCityListActivity;
import com.elvitro.tqyt.bean.CityBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.ApiConstants;
import app.utils.ConfigPrefs;
import data.CityDataManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndCitiesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The store the screens write to; tests read counts and the city list from it rather than from
     * the views.
     */
    private final CityDataManager store = CityDataManager.getInstance();

    @Before
    public void setUp() {
        // Initialises LitePal and sets ApiConstants' endpoints first, so the screens started
        // afterwards reach the configured server and store.
        Screens.useServer();
        // Lets a second of looper time pass so work posted while the test set up runs before the
        // test acts.
        Screens.idle(1000);
    }

    @After
    public void tearDown() {
        Screens.finishAll();
    }

    /**
     * Idles 100 ms so work posted by a click can start the activity, then takes the intent.
     * getNextStartedActivity removes it, so a second call returns the next intent or null.
     */
    private static Intent next(Activity activity) {
        Screens.idle(100);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Taps the row of a list that shows the text.
     */
    private static void tapRow(RecyclerView list, int textId, String text) {
        // Only rows the list has laid out are children, so the wanted row must be on screen. The
        // first label that starts with the text wins, so a short text also matches a longer name
        // that begins with it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(textId);
            // The click goes to whichever of the row and the label's parent carries a handler: the
            // row if it has a listener, else the parent.
            if (label != null && label.getText().toString().startsWith(text)) {
                (row.hasOnClickListeners() ? row : (View) label.getParent()).performClick();
                return;
            }
        }
        // Throwing rather than returning makes a missing or off-screen row fail the test with the
        // text it looked for.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void firstLaunchAgreedLoadsTheConfigAndAsksForACity() {
        // A different URL is set before launch, so the last assertion proves that the loaded
        // config replaced apiUrl.
        ApiConstants.apiUrl = "https://v1.yiketianqi.com/api";
        SplashActivity splash = Screens.start(SplashActivity.class);
        // Agreeing in the first-launch dialog sets off the config load and the hand-over to the
        // add-city screen, both checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // peek leaves the intent in place for the get on the next line.
        Screens.waitFor("add city", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(AddCityActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("http://config.example/api", ApiConstants.apiUrl);
        // The first-launch flag ends up stored as false. Because the read defaults to true, an
        // unset key would fail this check.
        assertFalse(ConfigPrefs.getBooleanConfig(app, "one_show_weather1", true));
    }

    @Test
    public void firstLaunchDeclinedCloses() {
        SplashActivity splash = Screens.start(SplashActivity.class);
        // Declining finishes the splash, and no activity is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
    }

    @Test
    public void laterLaunchesWithADefaultCityGoToTheMainScreen() {
        // The first-launch flag is off and a default city is saved: the state a later launch
        // finds.
        ConfigPrefs.putBooleanConfig(app, "one_show_weather1", false);
        ConfigPrefs.putStringConfig(app, "default_city_name", "西安");
        SplashActivity splash = Screens.start(SplashActivity.class);
        Screens.waitFor("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchedCityIsAddedOnceAndTheLimitHolds() {
        AddCityActivity add = Screens.start(AddCityActivity.class);
        ((EditText) add.findViewById(R.id.et_search_city)).setText("西安");
        // The search reacts to the text change itself, with no button pressed; 100 ms lets its
        // results show.
        Screens.idle(100);
        RecyclerView results = add.findViewById(R.id.rv_search);
        assertEquals(View.VISIBLE, results.getVisibility());
        tapRow(results, R.id.tvCity, "西安");
        assertEquals(MainActivity.class.getName(), next(add).getComponent().getClassName());
        // After the first add there is exactly one stored row for the name.
        assertEquals(1, store.countByCityName("西安"));

        Screens.start(MainActivity.class);
        AddCityActivity again = Screens.start(AddCityActivity.class);
        ((EditText) again.findViewById(R.id.et_search_city)).setText("西安");
        Screens.idle(600);
        tapRow(again.findViewById(R.id.rv_search), R.id.tvCity, "西安");
        // The duplicate is refused with a toast, and the count stays at one.
        assertEquals("您已经添加当前城市", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.countByCityName("西安"));

        ((EditText) again.findViewById(R.id.et_search_city)).setText("火星");
        Screens.idle(100);
        // A name with no match shows the empty view.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_empty).getVisibility());
        // Together with 西安 these make six saved cities, more than the five the limit message
        // names, so the next add is refused.
        for (String city : new String[]{"长安", "临潼", "蓝田", "宝鸡", "延安"}) {
            Screens.saveCity(city, "陕西");
        }
        ((EditText) again.findViewById(R.id.et_search_city)).setText("广州");
        Screens.idle(600);
        tapRow(again.findViewById(R.id.rv_search), R.id.tvCity, "广州");
        assertEquals("最多添加5个城市或景区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCityIsChosenByProvinceThenCityThenDistrict() {
        // CityBean.step is a static value shared by the screens. Recording it here lets the last
        // assertion check that choosing a city leaves it where it was.
        int depth = CityBean.step;
        AddCityActivity add = Screens.start(AddCityActivity.class);
        tapRow(add.findViewById(R.id.rv_province), R.id.tvName, "陕西");
        // Each level starts with the intent the previous screen sent, so that intent decides the
        // heading and list shown, as the tv_city checks confirm.
        ChooseCityActivity cities = Screens.start(ChooseCityActivity.class, next(add));
        assertEquals("陕西", Screens.text(cities, R.id.tv_city));
        tapRow(cities.findViewById(R.id.rv_city), R.id.tvName, "西安");
        ChooseCityActivity districts = Screens.start(ChooseCityActivity.class, next(cities));
        assertEquals("西安", Screens.text(districts, R.id.tv_city));
        Screens.idle(600);
        tapRow(districts.findViewById(R.id.rv_city), R.id.tvName, "长安");
        // Picking a district goes straight to the main screen and saves that district as the first
        // stored city.
        assertEquals(MainActivity.class.getName(), next(districts).getComponent().getClassName());
        assertEquals("长安", store.getCityList().get(0).getCityName());
        // Both levels of the picker finish once the city is saved.
        assertTrue(districts.isFinishing() && cities.isFinishing());
        assertEquals(depth, CityBean.step);
    }

    @Test
    public void aCityIsPickedFromTheIndexedList() {
        SelectCityListActivity select = Screens.start(SelectCityListActivity.class);
        // Idles before reading rows, so the list has laid out its first screenful.
        Screens.idle(100);
        RecyclerView list = select.findViewById(R.id.rv);
        // 澳门 must be among the rows on screen, because tapRow only sees attached children.
        tapRow(list, R.id.tvCity, "澳门");
        assertEquals(MainActivity.class.getName(), next(select).getComponent().getClassName());
        assertEquals("澳门", store.getCityList().get(0).getCityName());
    }

    @Test
    public void aCityIsDeletedInTheManager() {
        // Two saved cities give two rows, with 西安 first, as the first deletion shows.
        Screens.saveCity("西安", "陕西");
        Screens.saveCity("长沙", "湖南");
        CityManagerActivity manager = Screens.start(CityManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.rv_city_list);
        assertEquals(2, list.getChildCount());
        // The delete icons are tapped only after the header's right button has been clicked.
        manager.findViewById(R.id.fl_right).performClick();
        Screens.idle(100);
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        Screens.idle(100);
        assertEquals(1, list.getChildCount());
        assertEquals(0, store.countByCityName("西安"));
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        Screens.idle(100);
        // deletedCityNames is keyed by the order of deletion, not by position: both deletions hit
        // row 0, yet 西安 sits at key 0 and 长沙 at key 1.
        SparseArray<?> deleted = ((CityManagerAdapter) list.getAdapter()).deletedCityNames;
        assertEquals("西安", deleted.get(0));
        assertEquals("长沙", deleted.get(1));
        // Back finishes the manager even when every city has been removed.
        manager.onBackPressed();
        assertTrue(manager.isFinishing());
    }

    @Test
    public void withNoSavedCityTheMainScreenLoadsAndSavesTheDefaultCity() {
        Screens.start(MainActivity.class);
        // The default city is saved with the location marker, so its count is the signal that
        // loading ended.
        Screens.waitFor("the default city", () -> store.countByLocation("isLocation") > 0);
        assertEquals("北京", store.getCityList().get(0).getCityName());
    }

    @Test
    public void theTabsSwitchPagesAndTheFirstBackOnlyWarns() {
        Screens.saveCity("西安", "陕西");
        MainActivity main = Screens.start(MainActivity.class);
        ViewPager pages = main.findViewById(R.id.view_pager);
        main.findViewById(R.id.rb_day).performClick();
        // The three radio buttons select pages 0, 1 and 2; the last click checks the way back to 0
        // as well.
        assertEquals(1, pages.getCurrentItem());
        main.findViewById(R.id.rb_air).performClick();
        assertEquals(2, pages.getCurrentItem());
        main.findViewById(R.id.rb_weather).performClick();
        assertEquals(0, pages.getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows the press-again toast and keeps the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The security manager allows every permission but throws on exit. That turns the second
        // back's System.exit into an exception the test can catch instead of stopping the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            throw new AssertionError("the second back did not exit");
        } catch (SecurityException exit) {
            // Status 0 in the message shows that the app exits normally.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removing the manager in finally keeps later tests free of the exit block, even when
            // an assertion fails.
            System.setSecurityManager(null);
        }
        // finish ran before the exit call, since the activity is already finishing.
        assertTrue(main.isFinishing());
    }
}
