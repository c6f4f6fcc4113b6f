#!/usr/bin/env python3
"""Stand-in for the news site (www.newsportal.example, www.news-site.example, www.portal.example).

The real site is not reachable here. This small server answers the app's requests from its own
data file (news_data.json), computing each answer for the request: the drawer menu, the front
page lists, the category pages, the paged API and plain PNG images.
Usage: news_server.py DATA_FILE PID_FILE [CERT KEY]   (http on 127.0.0.1:80, https on :443)
"""
import json
import os
import ssl
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PAGE_SIZE = 4
LIST_SIZE = 10
SITE = "https://www.newsportal.example/"
IMAGES = "http://www.news-site.example/images/"
# the front page's four section lists, by category id
SECTIONS = {"national": 1, "politics": 2, "sports": 4, "entertainment": 5}

with open(sys.argv[1], encoding="utf-8") as f:
    DATA = json.load(f)
ARTICLES = DATA["articles"]


def newest_first(articles):
    return sorted(articles, key=lambda a: a["time"], reverse=True)


def item(article, with_category=False):
    out = {"hl2": article["title"], "rpt": article["reporter"],
           "img_url": f"{IMAGES}{article['id']}.png", "dtl": article["body"],
           "entry_time": article["time"], "update_time": article["updated"],
           "dtl_url": f"{SITE}news/{article['id']}"}
    if with_category:
        out["parent_cat_id"] = article["cat"]
    return out


def numbered(articles, with_category=False):
    return {str(i): item(a, with_category) for i, a in enumerate(articles)}


def in_category(cat_id):
    return newest_first(a for a in ARTICLES if a["cat"] == cat_id or a["sub"] == cat_id)


def menu():
    online = {str(i): {"cat_name": c["name"], "data-url": f"json-feed/category/{c['id']}.json", "id": c["id"]}
              for i, c in enumerate(DATA["categories"])}
    child = {}
    for s in DATA["subcategories"]:
        child.setdefault(str(s["parent"]), []).append(
            {"cat_name": s["name"], "data-url": f"json-feed/category/{s['id']}.json", "parent_id": s["parent"]})
    return {"online": online, "child": child}


def feed(name):
    """The newsportal's json-feed/<name>.json, or None."""
    if name == "all-menu":
        return menu()
    if name == "lead-news":
        return numbered(newest_first(a for a in ARTICLES if a["lead"]))
    if name == "latest":
        return numbered(newest_first(ARTICLES)[:LIST_SIZE])
    if name == "popular":
        return numbered(sorted(ARTICLES, key=lambda a: a["views"], reverse=True)[:LIST_SIZE])
    if name in SECTIONS:
        return numbered(in_category(SECTIONS[name])[:LIST_SIZE])
    if name.startswith("category/") and name[9:].isdigit():
        articles = in_category(int(name[9:]))
        return numbered(articles[:PAGE_SIZE]) if articles else None
    return None


def api_page(query):
    """Page N of category X: its items, then one key that is no item."""
    page = int(query.get("page", ["1"])[0])
    articles = in_category(int(query.get("cat_id", ["0"])[0]))
    body = numbered(articles[(page - 1) * PAGE_SIZE:page * PAGE_SIZE], True)
    body["total"] = len(articles)
    return body


def png(seed):
    """A small PNG of one solid colour that follows the seed."""
    h = zlib.crc32(seed.encode())
    colour = bytes((64 + h % 160, 64 + (h >> 8) % 160, 64 + (h >> 16) % 160))
    width, height = 64, 40
    raw = b"".join(b"\x00" + colour * width for _ in range(height))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        host = (self.headers.get("Host") or "").split(":")[0]
        url = urlparse(self.path)
        path = url.path
        if path.endswith(".png") or host == "www.portal.example":
            return self.send(200, "image/png", png(path))
        if host == "www.news-site.example" and path.rstrip("/") == "/api":
            return self.send_json(api_page(parse_qs(url.query)))
        if host == "www.newsportal.example":
            if path.startswith("/json-feed/") and path.endswith(".json"):
                body = feed(path[len("/json-feed/"):-len(".json")])
                if body is not None:
                    return self.send_json(body)
            if path == "/epaper":
                return self.send(200, "text/html; charset=utf-8", "<html><body>ই-পেপার</body></html>".encode())
        self.send(404, "text/plain", b"not found")

    def send_json(self, body):
        self.send(200, "application/json; charset=utf-8", json.dumps(body, ensure_ascii=False).encode())

    def send(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


def main():
    with open(sys.argv[2], "w") as f:
        f.write(str(os.getpid()))
    servers = [ThreadingHTTPServer(("127.0.0.1", 80), Handler)]
    if len(sys.argv) > 4:
        secure = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(sys.argv[3], sys.argv[4])
        secure.socket = context.wrap_socket(secure.socket, server_side=True)
        servers.append(secure)
    for server in servers[1:]:
        threading.Thread(target=server.serve_forever, daemon=True).start()
    servers[0].serve_forever()


if __name__ == "__main__":
    main()
