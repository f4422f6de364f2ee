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
            ((RepositoryImpl) host).saveNews((List<NewsItem>) items, () -> view.onLoadMore());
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
            // Descending order by AppUtils.monthNumber of three characters taken from each whitespace-free date
            Collections.sort(news, (NewsItem w1, NewsItem w2) -> {

                String string1 = w1.date.replaceAll("\\s+","");
                String string2 = w2.date.replaceAll("\\s+","");

                String sumPart1;
                String sumPart2;

                // Under nine characters the part starts at index 1, otherwise at 2. For example,
                // "ab cdefg" becomes "abcdefg" (length 7), giving "bcd".
                if (string1.length() < 9) {
                    sumPart1 = Character.toString(string1.charAt(1)) + string1.charAt(2) + string1.charAt(3);
                } else {
                    sumPart1 = Character.toString(string1.charAt(2)) + string1.charAt(3) + string1.charAt(4);
                }

                if (string2.length() < 9) {
                    sumPart2 = Character.toString(string2.charAt(1)) + string2.charAt(2) + string2.charAt(3);
                } else {
                    sumPart2 = Character.toString(string2.charAt(2)) + string2.charAt(3) + string2.charAt(4);
                }

                String diff1 = AppUtils.monthNumber(sumPart1);
                String diff2 = AppUtils.monthNumber(sumPart2);

                return diff2.compareTo(diff1);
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
