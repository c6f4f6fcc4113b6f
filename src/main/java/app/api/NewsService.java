package app.api;

import c.b.b.q;

import net.retrofit.d_2;
import g.f0.f_2;
import g.f0.s;
import g.f0.y;

/**
 * The fixed methods each name one relative JSON file. The last four take their target entirely
 * from the argument.
 */
public interface NewsService {

    @f_2("json-feed/national.json")
    d_2<q> fetchNational();

    @f_2("json-feed/sports.json")
    d_2<q> fetchSports();

    @f_2("json-feed/entertainment.json")
    d_2<q> fetchEntertainment();

    @f_2("json-feed/politics.json")
    d_2<q> fetchPolitics();

    @f_2("json-feed/lead-news.json")
    d_2<q> fetchLeadNews();

    @f_2("{fullUrl}")
    d_2<q> fetchEncodedUrl(
            @s(value = "fullUrl", encoded = true)
                    String fullUrl
    );

    @f_2
    d_2<q> fetchUrl(
            @y String url
    );

    @f_2
    d_2<q> fetchPage(
            @y String url
    );

    @f_2
    d_2<q> fetchArchive(
            @y String url
    );

}
