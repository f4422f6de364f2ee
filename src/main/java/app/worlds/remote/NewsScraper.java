/*
 * Downloads an HTML page with GET off the main thread and turns each child of the element with id
 * "news" whose id contains "post_" into a NewsItem, then hands the list to the callback on the
 * main thread. Each item takes its title from the first link, its description from the inner HTML
 * of the first "body" element and its date from the first "date" element, with the year appended
 * or rewritten as needed. Any exception stops parsing and returns what was collected so far.
 */
package app.worlds.remote;

import android.os.AsyncTask;

import app.data.entity.NewsItem;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NewsScraper extends AsyncTask<Void, Void, List<NewsItem>> {

    public interface Callback {
        void onNewsLoaded(List<NewsItem> items);
    }

    public Callback callback;
    public String url;

    public NewsScraper(String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public List<NewsItem> doInBackground(Void... voids) {
        // Created before the try, so items added before an exception are still returned; a failed
        // download returns an empty list, never null.
        List<NewsItem> newsItems = new LinkedList<>();
        try {
            // Connect to the web site
            URL pageUrl = new URL(this.url);
            HttpURLConnection connection = (HttpURLConnection) pageUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();

            String line;
            StringBuilder resultStringBuilder = new StringBuilder();
            // readLine strips line endings, so each line gets a "\n" appended again.
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()))) {
                while ((line = in.readLine()) != null) {
                    resultStringBuilder.append(line).append("\n");
                }
            } finally {
                // Disconnects even when reading throws.
                connection.disconnect();
            }

            // If the page has no element with id "news", getElementById returns null, children()
            // throws and the outer catch returns an empty list.
            Element[] posts = Jsoup.parse(resultStringBuilder.toString()).getElementById("news").children().toArray(new Element[0]);

            for (Element element : posts) {
                String postId = element.id();
                // Only entries whose id contains "post_" become items.
                if (postId == null || postId.isEmpty() || !postId.contains("post_")) continue;

                // get(0) throws if a post has no link, "body" or "date" element; that exits the
                // whole loop through the outer catch, so only earlier posts are kept.
                String title = element.select("a[href]").get(0).text();
                String description = element.getElementsByClass("body").get(0).html();
                // Read from the device clock again for each post.
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                String date = element.getElementsByClass("date").get(0).text();
                // The year is read from the last four characters only when the date has at least
                // 10 and they are digits; for example "12.03.2023" gives 2023, anything else gives 0.
                int year = date != null && date.length() >= 10 && date.substring(date.length() - 4).matches("\\d{4}")
                        ? Integer.parseInt(date.substring(date.length() - 4)) : 0;
                // Append the current year when the date carries none
                if (year == 0) {
                    // A date shorter than 10 characters, or not ending in four digits, gets a
                    // space and the current year appended.
                    date += " " + currentYear;
                } else if (year < currentYear) {
                    // Only a date from exactly the previous year is rewritten: its four-digit year
                    // is replaced by a space and that same year, so "dd.mm.yyyy" becomes "dd.mm.
                    // yyyy". Earlier years and the current year are left unchanged.
                    int lastYear = currentYear - 1;
                    if (year == lastYear) {
                        date = date.substring(0, date.length() - 4) + " " + year;
                    }
                }
                newsItems.add(new NewsItem(postId, title, date, description));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sort items
        Collections.sort(newsItems, (a, b) -> String.valueOf(a.id)
                .compareTo(String.valueOf(b.id)));
        // The constructor never sets id, so every item compares as "0"; the sort is stable and the
        // list keeps page order.
        return newsItems;
    }

    @Override
    public void onPostExecute(List<NewsItem> newsItems) {
        super.onPostExecute(newsItems);
        // Runs on the main thread; the callback receives a list that may be empty but is never
        // null.
        callback.onNewsLoaded(newsItems);
    }
}
