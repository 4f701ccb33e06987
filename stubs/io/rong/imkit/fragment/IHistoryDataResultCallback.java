// Stand-in for Rong IM (io.rong.imkit.fragment): the answer to a conversation-list load.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
