/*
 * Robolectric tests of the news screen. Each test opens NewsActivity through open, which waits
 * until the adapter holds the expected number of posts. The tests then check the titles in shown
 * order, the row count of table_news, that the current year is added to dates, that no post is
 * stored twice after a second opening, offline behaviour and up navigation.
 */
package com.dravinor.worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.data.entity.NewsItem;

import com.dravinor.worlds.ui.activity.news.NewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewsTest extends Host {

    NewsActivity open(int posts) {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Host.idleUntil returns false if the adapter never reaches posts items, so the assertion
        // fails the test rather than returning a half-loaded screen.
        assertTrue(Host.idleUntil(() -> news.adapter.countNewsItems() == posts));
        return news;
    }

    List<String> titles(NewsActivity news) {
        List<String> titles = new ArrayList<>();
        // newsItems also holds entries that are not NewsItem, so only posts give titles.
        for (Object item : news.newsItems) {
            if (item instanceof NewsItem) titles.add(((NewsItem) item).title);
        }
        return titles;
    }

    @Test
    public void theScrapedPostsAreStoredAndShownNewestMonthFirst() {
        NewsActivity news = open(5);
        assertEquals(List.of("Holiday lights", "Avatar update", "The first world contest", "Summer festival", "Winter worlds are here"),
                titles(news));
        assertEquals(5, Host.count("table_news"));
        // Index 5 holds a post although only five titles exist, so exactly one of the first six
        // entries is not a post.
        NewsItem yearless = (NewsItem) news.newsItems.get(5);
        assertEquals("post_501", yearless.postId);
        assertEquals("2 Mar " + Calendar.getInstance().get(Calendar.YEAR), yearless.date);
        assertEquals("24 December " + Calendar.getInstance().get(Calendar.YEAR), ((NewsItem) news.newsItems.get(1)).date);
    }

    @Test
    public void openingTwiceStoresEachPostOnce() {
        open(5);
        open(5);
        assertEquals(5, Host.count("table_news"));
    }

    @Test
    public void offlineTheStoredNewsShowWithTheMessage() {
        open(5);
        Host.offline();
        // Emptying the log lets the last assertion prove the offline opening sent no request.
        Host.server.requests.clear();
        NewsActivity news = open(5);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("Holiday lights", titles(news).get(0));
        assertTrue(Host.server.requests.isEmpty());
    }

    @Test
    public void upLeavesTheScreen() {
        NewsActivity news = open(5);
        news.onSupportNavigateUp();
        assertTrue(news.isFinishing());
    }
}
