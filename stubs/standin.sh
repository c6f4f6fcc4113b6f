#!/usr/bin/env bash
# Starts or stops the stand-in for the news site (news_server.py), and makes what the runs need to
# reach it: a hosts file that points the site's names at 127.0.0.1 (for the test JVM only) and a
# self-signed certificate for them, with a trust store. All of it goes to stubs/run/.
# Usage: standin.sh start|stop
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
run="$here/run"
names="www.newsportal.example www.news-site.example www.portal.example"
stop() {
  if [ -f "$run/server.pid" ]; then
    kill "$(cat "$run/server.pid")" 2>/dev/null || true
    rm -f "$run/server.pid"
  fi
}
case "${1:-}" in
  start)
    stop
    mkdir -p "$run"
    echo "127.0.0.1 localhost $names" > "$run/hosts"
    if [ ! -f "$run/truststore.p12" ]; then
      openssl req -x509 -newkey rsa:2048 -nodes -days 7 -keyout "$run/key.pem" -out "$run/cert.pem" \
        -subj "/CN=www.newsportal.example" \
        -addext "subjectAltName=DNS:www.newsportal.example,DNS:www.news-site.example,DNS:www.portal.example" 2>/dev/null
      keytool -importcert -noprompt -alias standin -file "$run/cert.pem" -keystore "$run/truststore.p12" \
        -storetype PKCS12 -storepass changeit >/dev/null 2>&1
    fi
    python3 "$here/news_server.py" "$here/news_data.json" "$run/server.pid" "$run/cert.pem" "$run/key.pem" \
      > "$run/server.log" 2>&1 &
    for _ in $(seq 50); do
      (echo > /dev/tcp/127.0.0.1/443) 2>/dev/null && (echo > /dev/tcp/127.0.0.1/80) 2>/dev/null && exit 0
      sleep 0.2
    done
    echo "the stand-in did not start:" >&2; cat "$run/server.log" >&2; exit 1
    ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
