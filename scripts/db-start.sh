#!/usr/bin/env bash
# Starts the PostgreSQL database that stands in for the Oracle database: installs Debian's server
# when it is missing, starts the cluster, creates the role and database "app" and loads the schema.
# It can run again: the schema only adds what is not there yet.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
if [ -z "$(pg_lsclusters -h)" ]; then
  pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -1)" main
fi
read -r version cluster _ status _ < <(pg_lsclusters -h | head -1)
[ "$status" = online ] || pg_ctlcluster "$version" "$cluster" start
as_postgres() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qtAc "$1"; }
[ -n "$(as_postgres "SELECT 1 FROM pg_roles WHERE rolname = 'app'")" ] ||
  as_postgres "CREATE ROLE app LOGIN PASSWORD 'app'"
[ -n "$(as_postgres "SELECT 1 FROM pg_database WHERE datname = 'app'")" ] ||
  as_postgres "CREATE DATABASE app OWNER app"
PGPASSWORD=app PGOPTIONS="-c client_min_messages=warning" psql -h localhost -U app -d app -v ON_ERROR_STOP=1 -q -f src/main/resources/schema.sql
