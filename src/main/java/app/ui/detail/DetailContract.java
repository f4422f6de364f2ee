package app.ui.detail;

import java.util.List;

/**
 * Takes the stored worlds at launch; an empty list means they must be downloaded first.
 */
public interface DetailContract {
    void loadWorlds(List items);
}
