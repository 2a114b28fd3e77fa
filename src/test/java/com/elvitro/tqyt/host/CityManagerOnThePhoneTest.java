/*
 * Plays the app through PhoneSession scripts. As used here, play runs semicolon-separated steps
 * (start, tap by shown text or by id name, back, wait), and activities lists the screens still
 * open. Each test starts from 北京 as the saved city, on a phone-sized screen with native graphics.
 */
package com.elvitro.tqyt.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.elvitro.tqyt.R;
import com.elvitro.tqyt.Screens;
import com.elvitro.tqyt.activities.MainActivity;
import com.elvitro.tqyt.bean.CityManage;
import com.elvitro.tqyt.fragment.WeatherManagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import data.CityDataManager;

/**
 * Jobs 3, 6 and 7 as the phone of the start command runs them: the city manager over the main
 * screen, a city added or deleted there, then back on the one main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityManagerOnThePhoneTest {
    private final PhoneSession phone = new PhoneSession();

    @Before
    public void setUp() {
        Screens.useServer();
        Screens.saveCity("北京", "北京");
    }

    @After
    public void closeTheApp() throws Exception {
        // Every screen the session left open is finished, and the wait lets the finishing run.
        phone.activities().forEach(Activity::finish);
        phone.play("wait 100");
    }

    private static List<String> names(List<CityManage> cities) {
        List<String> names = new ArrayList<>();
        cities.forEach(city -> names.add(city.getShowCityName()));
        return names;
    }

    @Test
    public void aCityAddedInTheManagerShowsOnTheOneMainScreen() throws Exception {
        // Refuses the first dialog, opens the city manager through the add control and adds 广州.
        phone.play("start com.elvitro.tqyt.activities.MainActivity; tap 拒绝; tap action_home; tap fl_add_city; tap 广州; wait 1000");
        List<Activity> activities = phone.activities();
        // The manager must have closed, leaving exactly one screen.
        assertEquals(1, activities.size());
        MainActivity main = (MainActivity) activities.get(0);
        assertEquals("广州", Screens.text(main, R.id.action_title));
        // The added city becomes the last page, and that page is the one shown.
        assertEquals(WeatherManagerFragment.cityList.size() - 1, main.weatherFragment.getCurrentPage());
        phone.play("back");
        // Back on the single main screen asks for a second press instead of leaving at once.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCityDeletedInTheManagerLeavesThePagesOfTheOthers() throws Exception {
        phone.play("start com.elvitro.tqyt.activities.MainActivity; tap 拒绝; tap action_home; tap fl_add_city; tap 广州; wait 1000;"
                + "tap action_home; tap fl_right; tap iv_delete; back; wait 1000");
        List<String> stored = names(CityDataManager.getInstance().getCityList());
        // 北京 is gone from the stored cities.
        assertFalse(stored.contains("北京"));
        // The fragment's static city list matches the stored list name by name, and there is one
        // page per stored city.
        assertEquals(stored, names(WeatherManagerFragment.cityList));
        assertEquals(stored.size(), WeatherManagerFragment.fragments.size());
        // The last open screen is MainActivity again.
        assertEquals(MainActivity.class, phone.activities().get(phone.activities().size() - 1).getClass());
    }
}
