package app.news;

import com.obmeren.ms.model.news.NewsInfoDetailEntity;
import com.obmeren.ms.ui.news.NewsRepository;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * The annotation ties this frame to requestPagerNews. The fields below carry that function's
 * locals across suspension points.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.obmeren.ms.ui.news.NewsRepository", f = "NewsRepository.kt", l = {154, 157, 164, 171}, m = "requestPagerNews")
public final class RequestPagerNewsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean savedFlag;
    public Object result;
    public int label;
    public NewsRepository repository;
    public NewsCategory category;
    public ArrayList currentNews;
    public ArrayList resultList;
    public Iterator iterator;
    public NewsInfoDetailEntity entity;
    public int index;
    public final NewsRepository outerRepository;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The high bit of label is set before re-entering requestPagerNews with this object. This
        // is how the suspend function tells a resumption apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        NewsRepository instance = NewsRepository.instance;
        return outerRepository.requestPagerNews(null, 0, false, this);
    }

    public RequestPagerNewsContinuation(NewsRepository newsRepository, kotlin.coroutines.Continuation<? super RequestPagerNewsContinuation> continuation) {
        super(continuation);
        this.outerRepository = newsRepository;
    }
}
