package com.kikatech.theme.core.config.model;

import java.util.List;

/**
 * The server's keyboard list.
 */
public class DownloadList {
    public List<KeyboardInfo> downloadList;
}
