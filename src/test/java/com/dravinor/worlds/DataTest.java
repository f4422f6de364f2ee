/*
 * Robolectric tests of RepositoryImpl against Host.server: downloading worlds and reading them
 * back in pages, the settings written to shared preferences, saving only news whose post id is
 * new, and leaving the tables empty when downloads fail. Results arrive on the main looper, so
 * each test sets a flag in a one-element array from its callback and polls it with Host.idleUntil.
 */
package com.dravinor.worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.data.dao.task.SaveNewsTask;
import app.data.entity.NewsItem;
import app.data.entity.World;
import app.zendedor.RepositoryImpl;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataTest extends Host {

    RepositoryImpl repository;

    @Before
    public void setUp() throws Exception {
        repository = Host.app().getRepository();
    }

    @Test
    public void downloadedWorldsAreStoredAndReadBackInPagesOfTwenty() {
        List<List<World>> pages = new ArrayList<>();
        // One-element arrays let the lambdas set results, since captured locals must be
        // effectively final.
        boolean[] saved = {false};
        repository.loadAnime(response -> repository.saveWorlds(response.worlds, () -> saved[0] = true));
        assertTrue(Host.idleUntil(() -> saved[0]));
        assertEquals(27, Host.count("table_worlds"));

        // 27 stored worlds in pages of 20: offset 0 gives 20, offset 20 gives the remaining 7,
        // starting with "Paper Town".
        repository.loadWorlds(20, 0, pages::add);
        repository.loadWorlds(20, 20, pages::add);
        assertTrue(Host.idleUntil(() -> pages.size() == 2));
        assertEquals(20, pages.get(0).size());
        assertEquals("Sunset Harbor", pages.get(0).get(0).title);
        assertEquals(7, pages.get(1).size());
        assertEquals("Paper Town", pages.get(1).get(0).title);
        assertTrue(pages.get(1).get(0).worldId.startsWith("wrld_"));
    }

    @Test
    public void settingsLandUnderTheKeysThePremiumScreenReads() {
        boolean[] done = {false};
        repository.loadSettings(() -> done[0] = true);
        assertTrue(Host.idleUntil(() -> done[0]));
        SharedPreferences preferences = repository.preferences;
        assertEquals("Worlds Premium", preferences.getString("repository_text_premium", null));
        assertEquals("Ids of all 27 worlds, to copy and share", preferences.getString("repository_text_sub_premium", null));
        assertEquals("Try premium", preferences.getString("repository_text_sub_button_premium", null));
        // The gif key holds a full address beginning with the test server's base.
        assertEquals(Host.server.base() + "premium.gif", preferences.getString("zendedor_repository_gif_url", null));
        assertEquals("7", preferences.getString("zendedor_repository_version_on_server", null));
    }

    @Test
    public void onlyPostsWhosePostIdIsNotStoredAreSaved() {
        boolean[] saved = {false};
        List<NewsItem> first = Arrays.asList(new NewsItem("post_1", "One", "1 Jan", "a"));
        // SaveNewsTask runs directly on the database, without the repository.
        new SaveNewsTask(Host.app().database, first, () -> saved[0] = true).execute();
        assertTrue(Host.idleUntil(() -> saved[0]));
        saved[0] = false;
        // post_1 comes again with a new title; the table ends with 2 rows, not 3, so the repeated
        // post id adds no row.
        List<NewsItem> second = Arrays.asList(new NewsItem("post_1", "One again", "1 Jan", "a"),
                new NewsItem("post_2", "Two", "2 Feb", "b"));
        new SaveNewsTask(Host.app().database, second, () -> saved[0] = true).execute();
        assertTrue(Host.idleUntil(() -> saved[0]));
        assertEquals(2, Host.count("table_news"));
    }

    @Test
    public void aFailedOrEmptyDownloadLeavesTheTablesAsTheyWere() {
        // Both addresses point at missing paths on the test server, so neither download returns
        // data.
        repository.preferences.edit()
                .putString("zendedor_repository_base_url", Host.server.base() + "missing/")
                .putString("zendedor_repository_news_url", Host.server.base() + "missing.html").commit();
        boolean[] answered = {false, false};
        List<NewsItem> scraped = new ArrayList<>();
        repository.loadAnime(response -> answered[0] = true);
        repository.scrapeNews(items -> {
            scraped.addAll(items);
            answered[1] = true;
        });
        // Waits for the scraper's answer and for the server to have seen the anime request, then
        // idles 300 ms more so a late anime callback would still be caught.
        assertTrue(Host.idleUntil(() -> answered[1] && Host.server.requests.contains("/missing/anime.json")));
        Host.idle(300);
        // On failure loadAnime never calls back, while scrapeNews answers with an empty list.
        assertFalse(answered[0]);
        assertTrue(scraped.isEmpty());
        assertEquals(0, Host.count("table_worlds"));
        assertEquals(0, Host.count("table_news"));
    }
}
