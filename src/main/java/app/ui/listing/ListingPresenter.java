package app.ui.listing;

import app.zendedor.RepositoryImpl;
import app.data.entity.NewsItem;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListingPresenter implements NewsPresenter {

    public ListingView view;
    public ListingHost host;
    public int currentPage = 1;
    public int itemCount;

    /**
     * The host must be a RepositoryImpl. The stored news count arrives later through the callback, so
     * itemCount stays 0 until then.
     */
    public ListingPresenter(ListingView view, ListingHost host) {

        this.view = view;
        this.host = host;

        ((RepositoryImpl) host).loadNews(items -> itemCount = items.size());
    }

    @Override
    public void release() {
    }

    /**
     * An empty list skips saving and asks for more straight away.
     */
    public void saveNews(List items) {
        if (items.size() > 0) {
            ((RepositoryImpl) host).saveNews(items, () -> view.onLoadMore());
        } else
            view.onLoadMore();
    }

    public void sortNews(int loadedCount, List news) {

        // Skips only when the count matches a known, nonzero news count, so while itemCount is
        // 0 this never skips.
        if (itemCount > 0 && itemCount == loadedCount) return;

        view.setLoading(true);

        // A date shorter than four characters after removing whitespace throws. The catch prints
        // it, and the list is shown in whatever order sorting left it.
        try {
            // Descending order by AppUtils.monthNumber of three characters taken from each
            // whitespace-free date
            Collections.sort(news, (NewsItem news1, NewsItem news2) -> {

                String date1 = news1.date.replaceAll("\\s+","");
                String date2 = news2.date.replaceAll("\\s+","");

                String month1;
                String month2;

                // Under nine characters the part starts at index 1, otherwise at 2. For example,
                // "ab cdefg" becomes "abcdefg" (length 7), giving "bcd".
                if (date1.length() < 9) {
                    month1 = Character.toString(date1.charAt(1)) + date1.charAt(2) + date1.charAt(3);
                } else {
                    month1 = Character.toString(date1.charAt(2)) + date1.charAt(3) + date1.charAt(4);
                }

                if (date2.length() < 9) {
                    month2 = Character.toString(date2.charAt(1)) + date2.charAt(2) + date2.charAt(3);
                } else {
                    month2 = Character.toString(date2.charAt(2)) + date2.charAt(3) + date2.charAt(4);
                }

                String monthNumber1 = AppUtils.monthNumber(month1);
                String monthNumber2 = AppUtils.monthNumber(month2);

                return monthNumber2.compareTo(monthNumber1);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<Object> newItems = new ArrayList<>(news);
        view.showItems(newItems);

        view.setLoading(false);
        view.setRefreshing(false);
        view.showPage(currentPage);
    }
}
